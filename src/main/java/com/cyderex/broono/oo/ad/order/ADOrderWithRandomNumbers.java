package com.cyderex.broono.oo.ad.order;

import android.util.Log;

import com.cyderex.broono.oo.ad.tool.fragmentsADList;

//1.标记号。2.是否应用了号。
public class ADOrderWithRandomNumbers {
	public final static String TAG="GirlNightMain";
	private int numberMax;
	
	public ADOnyNumber ADNumber[];
	public ADOrderWithRandomNumbers(){

		 // A fresh fragmentsADList is needed, since each getFragmentsADList call appends to its
		 // own list; today this yields a size of 1.
		 numberMax = new fragmentsADList().getFragmentsADList().size();
		Log.e(TAG, "numberMax = "+numberMax);
		ADNumber = new ADOnyNumber[numberMax];
		// This already fills every slot, so the next call finds all slots flagged and changes
		// nothing.
		initGameNumber();
		addRandomGameNumberAll();
	}
	
	public ADOnyNumber[] getADNumber(){
		return ADNumber;
	}
	public int getADNumberMax(){
		return numberMax;
	}
	
	/*
	 * 初始化每一个数字：设置序号，isDone = false，然后生成随机数。
	 */
	public void initGameNumber(){
		for(int i=0;i<numberMax;i++){
			ADNumber[i] = new ADOnyNumber();
			ADNumber[i].setID(i);
			ADNumber[i].setIsDone(false);
		}
		//刷新一下再添加数字。
		addRandomGameNumberAll();
	}
	
	/*
	 * 为每一个数字生成随机数，并判断是否有相同的，如果有则重新生成，直到没有相同值。
	 */
	private boolean addRandomGameNumberAll(){
		// Builds a permutation of 0..numberMax-1 by rejection: draw, retry on a clash with an
		// earlier slot. With numberMax 0 nothing runs; for n slots the last one needs about n
		// draws on average.
		boolean isGetNumber = false;	//生成的随机数是已经存在了。
		boolean isloopOver = true;	//是否把已经生成的所有数字均判断过，true 为判断过
		int	GetNumber = 0;
		for(int i=0;i<numberMax;i++){	//生成每一个数字
			//当此数已经有随机数后，则跳过。
			if(ADNumber[i].isNumberAssigned())	
				continue;
			isGetNumber = true;	//将生成的随机数是否已存在进行初始化。
			//这里进行异常判断，当生成的数与现有的数重复时，重新生成直到不存在。
			do{
				// Math.random() is below 1, so with numberMax 4 the values are 0 to 3.
				GetNumber = (int) (Math.random()*numberMax); 
				ADNumber[i].setRandomNumber(GetNumber);
				//判断生成的随机数为现有的值是否重复。
				isloopOver = true;
				// Only slots before i are compared, which is enough because slots are filled in
				// index order.
				for(int q=0;q<i;q++){	//先前已经生成的那些数字，判断是否重复了。
					if(ADNumber[q].getRandomNumber() == GetNumber){
						isloopOver = false;
					}
				}
				//判断随机状态，没有重复状态了。
				if(isloopOver){//已全部判断了。
					isGetNumber = false;
				}
			}while(isGetNumber);
			//将生成的随机数进行保存。
			ADNumber[i].setRandomNumber(GetNumber);	//生成的最终结果保存下来。
			ADNumber[i].setIsNumberAssigned(true);	//此数已经被随机数生成器给予，下次不再随机生成此数。
		}
		return true;
	}
}

/*
 * One slot of a shuffled order: its position ID, the random number given to it, and two flags,
 * both false at first, marking that a number was assigned and that the slot has been used.
 */
package com.cyderex.broono.oo.ad.order;

public class ADOnyNumber {
	int RandomNumber;	//生成的随机数
	int ID;	//为第几个随机数
	//两个标志位
	boolean isNumberAssigned = false;	//是否生成了随机数
	boolean isDone = false;	//此数是不是已经应用。
	public void setID(int iD) {
		ID = iD;
	}
	public void setRandomNumber(int randomNumber) {
		RandomNumber = randomNumber;
	}
	public void setIsNumberAssigned(boolean isGetNumber) {
		isNumberAssigned = isGetNumber;
	}
	public void setIsDone(boolean isGetNumber) {
		isDone = isGetNumber;
	}
	
	public int getID(){
		return ID;
	}
	public int getRandomNumber(){
		return RandomNumber;
	}
	public boolean isNumberAssigned(){
		return isNumberAssigned;
	}
	public boolean isDone(){
		return isDone;
	}

}

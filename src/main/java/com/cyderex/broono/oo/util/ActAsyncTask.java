/*
 * Plays a frame animation on an ImageView: doInBackground publishes a frame index every 100 ms on
 * a worker thread, and onProgressUpdate shows that picture on the UI thread. onPreExecute and
 * onPostExecute set the shared GirlNightMain flags so it knows an action is running, then restore
 * the standing pose.
 */
package com.cyderex.broono.oo.util;

import android.os.AsyncTask;
import android.widget.ImageView;

import com.cyderex.broono.oo.girlnight.GirlNightMain;

/**
 * 动作动画
 * 
 * 
 */
public class ActAsyncTask extends AsyncTask<Integer, Integer, String> {

	int pictureActAnimation[] = null;// 图片组
	GirlNightMain girlNightMain;
	ImageView imageViewActAnimation;// 动画控件
	double time;// 动画的执行时间

	public ActAsyncTask(GirlNightMain girlNightMain,
			ImageView imageViewActAnimation, int pictureActAnimation[],
			double time) {
		super();
		this.girlNightMain = girlNightMain;
		this.time = time;

		this.imageViewActAnimation = imageViewActAnimation;
		this.pictureActAnimation = pictureActAnimation;
	}
	public ActAsyncTask(ImageView imageViewActAnimation, int pictureActAnimation[]) {
		this.imageViewActAnimation = imageViewActAnimation;
		this.pictureActAnimation = pictureActAnimation;
	}
	@Override
	protected String doInBackground(Integer... params) {
		int i = 0;
		girlNightMain.isStand = false;

		// A time of 0 loops until the task is cancelled, and the frame index wraps back to 0 after
		// the last picture.
		if (time == 0) {
			while (true) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				publishProgress(i++);
				if (isCancelled()) {// 用来判断线程是否结束
					break;
				}
				if (i == pictureActAnimation.length) {
					i = 0;
				}
			}
		} else if (time == 1) {
			publishProgress(i);
		} else if (time > 1) {
			// Runs time*10+1 ticks of 100 ms; for a time of 2, j goes from 0 to 20, showing 21
			// frames in about 2.1 seconds.
			for (int j = 0; j <= time * 10; j++) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				publishProgress(i++);
				if (isCancelled()) {// 用来判断线程是否结束
					break;
				}
				if (i == pictureActAnimation.length) {
					i = 0;
				}
				if (isCancelled()) {// 用来判断线程是否结束
					break;
				}
			}
		}
		return null;
	}

	@Override
	protected void onPreExecute() {

		girlNightMain.isActRun = true;
	}

	@Override
	protected void onPostExecute(String result) {

		girlNightMain.standA();
		girlNightMain.isStand = true;
		girlNightMain.isActRun = false;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		int i = values[0];
		// Runs on the UI thread, so the view may be changed here.
		imageViewActAnimation.setBackgroundResource(pictureActAnimation[i]);
	}
}

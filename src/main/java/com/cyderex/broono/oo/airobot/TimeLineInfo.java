/*
 * Holder for one row of meal and sleep values read from the timeline table. TimeTool treats each
 * meal field as a day of the month in text form and compares it with today's day number; the
 * wake-up and sleep fields are only set and read through their accessors here.
 */
package com.cyderex.broono.oo.airobot;

public class TimeLineInfo {
    /**
     * Must hold digits only: TimeTool parses it with Long.valueOf, which throws
     * NumberFormatException on other text or null.
     */
    String breakfastDay; //早饭哪天吃的。
    String lunchDay;
    String dinnerDay;
    String midnightSnackDay;

    String wakeUp;
    String goToSleep;

    public void setBreakfastDay(String breakfastDay) {
        this.breakfastDay = breakfastDay;
    }

    public void setLunchDay(String lunchDay) {
        this.lunchDay = lunchDay;
    }

    public void setDinnerDay(String dinnerDay) {
        this.dinnerDay = dinnerDay;
    }

    public void setMidnightSnackDay(String midnightSnackDay) {
        this.midnightSnackDay = midnightSnackDay;
    }

    public void setWakeUp(String wakeUp) {
        this.wakeUp = wakeUp;
    }

    public void setGoToSleep(String goToSleep) {
        this.goToSleep = goToSleep;
    }

    public String getBreakfastDay() {
        return breakfastDay;
    }

    public String getLunchDay() {
        return lunchDay;
    }

    public String getDinnerDay() {
        return dinnerDay;
    }

    public String getMidnightSnackDay() {
        return midnightSnackDay;
    }

    public String getWakeUp() {
        return wakeUp;
    }

    public String getGoToSleep() {
        return goToSleep;
    }
}

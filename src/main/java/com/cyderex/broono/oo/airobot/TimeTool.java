/*
 * Takes one snapshot of the current date and time at construction, then answers meal questions
 * against the timeline table through FirstLoveDB. Each meal has a pair of methods: the InToday
 * check reads the stored day of month and returns true when it differs from today's. The other
 * method also requires the hour to fall in that meal's window and, when both hold, writes today's
 * day so later checks on the same day return false. The fields never change after construction, so
 * a TimeTool reflects the moment it was made; a new instance is needed for each check. Every check
 * opens its own FirstLoveDB.
 */
package com.cyderex.broono.oo.airobot;

import com.cyderex.broono.oo.dbutil.FirstLoveDB;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 处理有关于时间的一些问题，
 */
public class TimeTool {
    /**
     * Parsed from SimpleDateFormat patterns in the default time zone: year, month 1 to 12, day 1
     * to 31, hour 0 to 23, minute and second.
     */
    long LgTimeyyyyLong;
    long LgTimeMMLong;
    long LgTimeddLong;
    long LgTimeHHLong;
    long LgTimemmLong;
    long LgTimessLong;

    public TimeTool(){
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat sdformatyyyy = new SimpleDateFormat("yyyy");
        String LgTimeyyyy = sdformatyyyy.format(date);
        SimpleDateFormat sdformatMM = new SimpleDateFormat("MM");//大写的MM表示的是月份
        String LgTimeMM = sdformatMM.format(date);
        SimpleDateFormat sdformatdd = new SimpleDateFormat("dd");
        String LgTimedd = sdformatdd.format(date);
        SimpleDateFormat sdformatHH = new SimpleDateFormat("HH");
        String LgTimeHH = sdformatHH.format(date);
        SimpleDateFormat sdformatmm = new SimpleDateFormat("mm");//小写的mm表示的是分钟
        String LgTimemm = sdformatmm.format(date);
        SimpleDateFormat sdformatss = new SimpleDateFormat("ss");
        String LgTimess = sdformatss.format(date);

        // Long.valueOf drops leading zeros, so "07" becomes 7.
        LgTimeyyyyLong = Long.valueOf(LgTimeyyyy);
        LgTimeMMLong = Long.valueOf(LgTimeMM);
        LgTimeddLong = Long.valueOf(LgTimedd);
        LgTimeHHLong = Long.valueOf(LgTimeHH);
        LgTimemmLong = Long.valueOf(LgTimemm);
        LgTimessLong = Long.valueOf(LgTimess);

        // 将 年月日 时分 全部换算成分钟单位。
        long nowTime = LgTimeyyyyLong * 1 * 12 + LgTimeMMLong;
        nowTime = nowTime * 31 + LgTimeddLong;
        nowTime = nowTime * 24 + LgTimeHHLong;
        nowTime = nowTime * 60 + LgTimemmLong;

    };

    public boolean breakfast(){
        boolean isbreakfast = false;
        // Only hour 7 passes (above 6, at most 7), that is 07:00 to 07:59. Because &&
        // short-circuits, the database is read only inside that hour.
        if (LgTimeHHLong>6 && LgTimeHHLong<=7 && isbreakFastInToday()){//如果今天没有吃早饭，那么设置为互动吃早饭（）
            FirstLoveDB firstLoveDB = new FirstLoveDB("timeline");//初始化数据库。

            // Stores the day as decimal text, for example "5" on the 5th, which isbreakFastInToday
            // later parses back.
            firstLoveDB.timeLineInfoUpdate("timeline","breakfastDay",""+LgTimeddLong);
            isbreakfast = true;
        };
        return isbreakfast;
    };
    /**
     * 当天还没有吃过早餐时返回 true，
     * */
    public boolean isbreakFastInToday(){
        boolean isbreakfast = false;

        FirstLoveDB firstLoveDB = new FirstLoveDB("timeline");//初始化数据库。
        TimeLineInfo timeLineInfo = firstLoveDB.getTimeLineInfoEatTime();
        // Only the day of month is compared, so a stored 5 matches the 5th of any month.
        if (LgTimeddLong != Long.valueOf(timeLineInfo.getBreakfastDay()))
        {
            isbreakfast =true;
        }
        return isbreakfast;
    };

    /*中饭相关*/
    public boolean lunchDay(){
        boolean islunchDay = false;
        // Hours 12 and 13 pass, that is 12:00 to 13:59.
        if (LgTimeHHLong>11 && LgTimeHHLong<=13 && islunchDayInToday()){//如果今天没有吃中饭，那么设置为互动吃中饭（）
            FirstLoveDB firstLoveDB = new FirstLoveDB("timeline");//初始化数据库。

            firstLoveDB.timeLineInfoUpdate("timeline","lunchDay",""+LgTimeddLong);
            islunchDay = true;
        };
        return islunchDay;
    };
    /**
     * 当天还没有吃过午餐时返回 true，
     * */
    public boolean islunchDayInToday(){
        boolean islunchDay = false;

        FirstLoveDB firstLoveDB = new FirstLoveDB("timeline");//初始化数据库。
        TimeLineInfo timeLineInfo = firstLoveDB.getTimeLineInfoEatTime();
        if (LgTimeddLong != Long.valueOf(timeLineInfo.getLunchDay()))
        {
            islunchDay =true;
        }
        return islunchDay;
    };
    /*中饭相关结束*/

    /*晚饭相关*/
    public boolean dinnerDay(){
        boolean isdinnerDay = false;
        // Hours 18 and 19 qualify, that is 18:00 to 19:59.
        if (LgTimeHHLong>17 && LgTimeHHLong<=19 && isdinnerDayInToday()){
            FirstLoveDB firstLoveDB = new FirstLoveDB("timeline");//初始化数据库

            firstLoveDB.timeLineInfoUpdate("timeline","dinnerDay",""+LgTimeddLong);
            isdinnerDay = true;
                    }
        return isdinnerDay;
    };
    /**
     * 当天还没有吃过晚餐时返回 true，
     * */
    public boolean isdinnerDayInToday(){
        boolean isdinnerDay = false;

        FirstLoveDB firstLoveDB = new FirstLoveDB("timeline");//初始化数据库。
        TimeLineInfo timeLineInfo = firstLoveDB.getTimeLineInfoEatTime();
        if (LgTimeddLong != Long.valueOf(timeLineInfo.getDinnerDay()))
        {
            isdinnerDay =true;
        }
        return isdinnerDay;
    };
    /*晚饭相关结束*/

    /*夜宵相关*/
    public boolean midnightSnackDay(){
        boolean ismidnightSnackDay = false;
        // Hours 22 and 23 qualify, that is 22:00 to 23:59.
        if (LgTimeHHLong>21 && LgTimeHHLong<=23 && isMidnightSnackDayInToday()){
            FirstLoveDB firstLoveDB = new FirstLoveDB("timeline");//初始化数据库。

            firstLoveDB.timeLineInfoUpdate("timeline","midnightSnackDay",""+LgTimeddLong);
            ismidnightSnackDay = true;
                    }
        return ismidnightSnackDay;
    };
    /**
     * 当天还没有吃过夜宵时返回 true，
     * */
    public boolean isMidnightSnackDayInToday(){
        boolean ismidnightSnackDay = false;

        FirstLoveDB firstLoveDB = new FirstLoveDB("timeline");//初始化数据库。
        TimeLineInfo timeLineInfo = firstLoveDB.getTimeLineInfoEatTime();
        if (LgTimeddLong != Long.valueOf(timeLineInfo.getMidnightSnackDay()))
        {
            ismidnightSnackDay =true;
        }
        return ismidnightSnackDay;
    };


}

/*
 * Maps a java.util.Calendar day-of-week constant to its Chinese weekday name.
 */
package com.nortavo.tools;

import java.util.Calendar;

public class DateUntil {
	 /**
	  * Any value outside Calendar.SUNDAY through Calendar.SATURDAY matches no case, so the initial
	  * value assigned on the next line is returned unchanged.
	  */
	 public static String getStringDayOfWeek(int DayOfWeek){
		 String strDayOfWeek="";
		 switch (DayOfWeek) {
		case Calendar.SUNDAY:
			strDayOfWeek="星期日";
			break;
		case Calendar.MONDAY:
			strDayOfWeek="星期一";
			break;
		case Calendar.TUESDAY:
			strDayOfWeek="星期二";
			break;
		case Calendar.WEDNESDAY:
			strDayOfWeek="星期三";
			break;
		case Calendar.THURSDAY:
			strDayOfWeek="星期四";
			break;
		case Calendar.FRIDAY:
			strDayOfWeek="星期五";
			break;
		case Calendar.SATURDAY:
			strDayOfWeek="星期六";
			break;
		}
		 return strDayOfWeek;
	 }
}

/*
 * Holds a user profile as public fields, with Gson mapping member_info onto vipInfo, and adds
 * derived checks on top. The is... methods read the string fields identype and isteacher or the
 * nested VipInfo, and they fall back to a fixed answer when that source is empty or null.
 * getGradeName turns the numeric grade string into a display label.
 */
package com.cyvitec.tiku.lib.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.cyvitec.tiku.lib.entity.mine.VipInfo;

import java.io.Serializable;

/************************************************
 * 用户信息实体类
 ************************************************/
public class User implements Serializable {

	public int moneys;

	public static final int MAX_POWER = 30;

	public String qtotals;

	public String tal_token;

	public String xno;

	public String regtype;

	/**
	 * Starts empty so isStudentIdUser returns false until a value is set.
	 */
	public String identype = "";

	public int isStartProductPower;
	// 默认值 -1
	public int is_reg = -1;

	// 真姓名若非1则视为无姓名,忽略
	public int isdone;

	public int ispay;
	
	public int isavatar;

	public int cards;

	public int sex;

	public String notes;
	
	public String intro;
	
	public String proid;
	
	public String cityid;
	
	public String areaid;
	
	public String ptime;

	public String subcity;

	public String onpic;

	public String uname;

	public String uid;

	public String phone;

	public String appchg;

	public String year;

	public String scores;

	public String state;

	public int level;

	public int nextlevels;

	public int currlevels;

	public String curryear;
	
	public String weixin;
	
	public String cids;
	
	public String cnames;
	
	public String schid;

	public String schname;

	public String classid;

	public String gradename;

	public String isteacher;

	public String grade;

	public String usertype;

	public long ctime;

	public int credits;

	public int scredits;

	@SerializedName("member_info")
	public VipInfo vipInfo;

	// 手动记录防止有重复任务操作
	public long signTime;//签到时间
	public long shareTime;//分享时间
	public long autoResumeAddPowerTime;//最新增加体力的时间

	public long lastupdatetime;

	/**
	 * True for any non-empty identype other than "0"; e.g. "1" gives true, while null, "" and "0"
	 * give false.
	 */
	public boolean isStudentIdUser() {
		if (TextUtils.isEmpty(identype)) {
			return false;
		}
		return !identype.equals("0");
	}

	/**
	 * A null vipInfo counts as not VIP; otherwise only isVip == 1 counts, so 0, 2 or any other
	 * value gives false.
	 */
	public boolean isVip() {
		if (vipInfo == null) {
			return false;
		}
		return vipInfo.isVip == 1;
	}

	/**
	 * Matches isteacher exactly against "2"; null and "" return false before the comparison.
	 */
	public boolean isStudentUser() {
		if (TextUtils.isEmpty(isteacher)) {
			return false;
		}
		return TextUtils.equals("2", isteacher);
	}


	/**
	 * Same pattern as isStudentUser but matching "1".
	 */
	public boolean isTeacherUser() {
		if (TextUtils.isEmpty(isteacher)) {
			return false;
		}
		return TextUtils.equals("1", isteacher);
	}

	/**
	 * A missing isteacher counts as not chosen, so null, "" and "0" give true, while "1", "2" or
	 * any other value gives false.
	 */
	public boolean isNotChooseUserPosition() {
		if (TextUtils.isEmpty(isteacher)) {
			return true;
		}
		return TextUtils.equals("0", isteacher);
	}

	/**
	 * Returns "" when grade is empty, is not an integer, or is not one of the listed values; e.g.
	 * "3" yields the third-grade label, "14" yields "启蒙2", and "7" or "abc" yield "".
	 */
	public String getGradeName() {
		String val="";
		if(!TextUtils.isEmpty(grade)){
			try {
				int gradeValue=Integer.parseInt(grade);
				switch (gradeValue){
					case 1:
						val="一年级";
						break;
					case 2:
						val="二年级";
						break;
					case 3:
						val="三年级";
						break;
					case 4:
						val="四年级";
						break;
					case 5:
						val="五年级";
						break;
					case 6:
						val="六年级";
						break;
					case 14:
						val="启蒙2";
						break;
					case 16:
						val="启蒙";
						break;
				}
			}catch (Exception e){
				// A NumberFormatException from parseInt lands here; it is printed, and val stays
				// "".
				e.printStackTrace();
			}

		}
		return val;
	}


}

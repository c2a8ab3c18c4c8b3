/*
 * Single goal with a title, stars, credicts and a rewardPath, all stored as text.
 */
package com.cyvitec.tiku.lib.newentity;

public class TaskStar {

//{"title":"充分利用直播课堂、云课","stars":"6","credicts":"20/20"}

	public String rewardPath;// 跳转到具体的位置
	public String title;
	public String stars;
	public String credicts;
}

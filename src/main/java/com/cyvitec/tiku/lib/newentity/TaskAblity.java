/*
 * Ability entry with a list of TaskStar goals. The sample JSON quotes qnums, type and stars as
 * strings while these fields are ints, so the parser must turn numeric strings into numbers.
 */
package com.cyvitec.tiku.lib.newentity;

import java.util.List;

/**
 * 能力
 */
public class TaskAblity {

//{"id":"6","type":"2","name":"主动性","propid":"4","state":"1","icon":"activity","onpic":"http://xxxx/.png","qnums":"100","stars":"40","star":[{"title":"充分利用直播课堂、云课","stars":"6","credicts":"20/20"},{"title":"学习计划10次进步","stars":"8","credicts":"10/30"},{"title":"自我训练200次进步","stars":"8","credicts":"80/200"},{"title":"充值金币，金币兑换","stars":"6","credicts":"0/1"},{"title":"点赞3位同学表扬","stars":"5","credicts":"0/2"},{"title":"使用小助手","stars":"4","credicts":"0/1"},{"title":"分享APP","stars":"3","credicts":"0/1"}]}

	public String id;
	public String onpic;
	public String propid;
	public String name;
	public String state;

	public String icon;
	public int qnums;
	public int type;
	public int stars;
	/**
	 * Each TaskStar keeps credicts as a string such as "80/200"; nothing here splits it apart.
	 */
	public List<TaskStar> star;
}

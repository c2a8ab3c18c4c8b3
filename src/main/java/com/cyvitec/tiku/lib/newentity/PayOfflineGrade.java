package com.cyvitec.tiku.lib.newentity;

/**
 * isCheck does not match the "check" key in the sample, so it is not filled from that key.
 */
public class PayOfflineGrade {
//dlist  	"grade":	"{\"name\":\"arrayRes\",\"value\":\"全部\",\"check\":true}"
//    {	"name":	"arrayRes",	"value":	"全部",	"check":	true}

    public String name;//:	"arrayRes",
    public String value;//:	"全部",
    public String book;//:	"",
    public String grade;//:	"全部",
    public boolean isCheck;//:	true
}

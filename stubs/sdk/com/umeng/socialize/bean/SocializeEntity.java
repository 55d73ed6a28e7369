// Stand-in for the Umeng social entity handed to client listeners.
package com.umeng.socialize.bean;

public class SocializeEntity {
}

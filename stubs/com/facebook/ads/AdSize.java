// Stand-in for the Facebook Audience Network SDK, which no registry here serves.
package com.facebook.ads;

public class AdSize {
	public static final AdSize BANNER_HEIGHT_90 = new AdSize();
}

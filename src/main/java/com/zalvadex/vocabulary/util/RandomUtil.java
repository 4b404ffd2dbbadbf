package com.zalvadex.vocabulary.util;

/**
 * 난수 유틸
 */
public class RandomUtil {

	/**
	 * Returns a random int from 1 to nLength + 1.
	 */
	public static int getInt(int nLength ) {
		// For nLength 4 results run 1 to 5, with 1 and 5 half as likely.
		return (int) Math.round( Math.random() * nLength ) + 1;
	}
	
	
}

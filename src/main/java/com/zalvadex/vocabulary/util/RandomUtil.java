package com.zalvadex.vocabulary.util;

/**
 * 난수 유틸
 */
public class RandomUtil {

	/**
	 * Returns a random int from 1 to nLength.
	 */
	public static int getInt(int nLength ) {
		// For nLength 4 results run 1 to 4, each equally likely.
		return (int) ( Math.random() * nLength ) + 1;
	}
	
	
}

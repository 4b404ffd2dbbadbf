/*
 * Draws getInt(4) 4000 times, clamping each result into 0..5 so that out-of-range values land in
 * the end buckets. It expects 1 through 4 each to be drawn at least once and 0 and 5 never.
 */
package com.zalvadex.vocabulary.util;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class RandomUtilTest {

	@Test
	public void getIntDrawsEveryPositionFromOneToLengthAndNoOther() {
		int[] counts = new int[6];
		for (int i = 0; i < 4000; i++)
			counts[Math.min(Math.max(RandomUtil.getInt(4), 0), 5)]++;
		boolean[] drawn = new boolean[6];
		for (int i = 0; i < 6; i++)
			drawn[i] = counts[i] > 0;
		assertArrayEquals(new boolean[] { false, true, true, true, true, false }, drawn);
	}
}

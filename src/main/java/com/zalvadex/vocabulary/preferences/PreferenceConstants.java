package com.zalvadex.vocabulary.preferences;

/**
 * Constant definitions for plug-in preferences
 */
public class PreferenceConstants {

	// 단어파일의 위치를 기억한다.
	public static final String P_PATH = "vocabulary_file_location";
	// 초기화 할때 
	public static final String P_init = "vocabulary_init";
	// 시험종류 단어인지 Dictation 인지 
	public static final String P_DICTATION_INIT = "vocabulary_dictation_init";
}

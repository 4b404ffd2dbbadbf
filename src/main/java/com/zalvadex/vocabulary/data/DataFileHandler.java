package com.zalvadex.vocabulary.data;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 단어파일: 한 줄에 한 단어, 영어 MAIN_DELIMIT 한글. 줄 끝은 CRLF 또는 LF, 플랫폼 기본 charset.
 */
public class DataFileHandler {
	public static final String MAIN_DELIMIT = "|";

	private File file;
	private boolean endsWithBreak;
	private int lineCount = 0;
	private List<String> wordList = new ArrayList<String>();
	// 외운 단어, 학습중인 단어: 줄 번호(1부터) -> {영어, 한글}
	private HashMap<Integer, String[]> mapKnow = new HashMap<Integer, String[]>();
	private HashMap<Integer, String[]> mapProgress = new HashMap<Integer, String[]>();

	/**
	 * Reads the word file; a file that can't be read throws IOException.
	 */
	public DataFileHandler(String path) throws IOException {
		file = new File(path);
		String text = new String(Files.readAllBytes(file.toPath()));
		endsWithBreak = text.isEmpty() || text.endsWith("\n");
		text.lines().forEach(this::addLine);
	}

	private void addLine(String line) {
		lineCount++;
		if (line.trim().isEmpty())
			return;
		wordList.add(line);
		mapProgress.put(lineCount, new String[] { StringUtils.substringBefore(line, MAIN_DELIMIT),
				StringUtils.substringAfter(line, MAIN_DELIMIT) });
	}

	public String[] getWordList() {
		return wordList.toArray(new String[0]);
	}

	public HashMap<Integer, String[]> getMapKnow() {
		return mapKnow;
	}

	public HashMap<Integer, String[]> getMapProgress() {
		return mapProgress;
	}

	/**
	 * Appends the word to the file on a line of its own, CRLF as Export writes; a failed write
	 * throws UncheckedIOException.
	 */
	public void setNewWords(String english, String korean) {
		String line = english + MAIN_DELIMIT + korean;
		try (Writer writer = new FileWriter(file, true)) {
			writer.write((endsWithBreak ? "" : "\r\n") + line + "\r\n");
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		endsWithBreak = true;
		addLine(line);
	}
}

/*
 * Reads the word-file path from the activator's preference store and loads it into a
 * DataFileHandler. It then hands that handler and the active shell to the subclass's open, whose
 * result becomes the command's result. When the file can't be read, an error box is shown instead,
 * null is returned and no dialog opens.
 */
package com.zalvadex.vocabulary.handlers;

import com.zalvadex.vocabulary.VocabularyActivator;
import com.zalvadex.vocabulary.data.DataFileHandler;
import com.zalvadex.vocabulary.preferences.PreferenceConstants;

import java.io.IOException;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.handlers.HandlerUtil;

/**
 * A command that reads the word file chosen on the preference page and opens its dialog on it.
 */
public abstract class WordFileHandler extends AbstractHandler {

	public Object execute(ExecutionEvent event) throws ExecutionException {
		String path = VocabularyActivator.getDefault().getPreferenceStore().getString(PreferenceConstants.P_PATH);
		DataFileHandler dfh;
		try {
			dfh = new DataFileHandler(path);
		} catch (IOException e) {
			// The box has no parent shell. The path is appended so that the user sees which
			// setting failed.
			MessageDialog.openError(null, "에러", "단어파일을 읽을 수 없습니다. Preferences에서 단어파일을 선택하세요. " + path);
			return null;
		}
		return open(HandlerUtil.getActiveShell(event), dfh);
	}

	/**
	 * Called only after the word file has been read successfully; dfh is never null here.
	 */
	protected abstract Object open(Shell shell, DataFileHandler dfh);
}

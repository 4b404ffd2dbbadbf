package com.zalvadex.vocabulary.handlers;

import com.zalvadex.vocabulary.data.DataFileHandler;
import com.zalvadex.vocabulary.dialog.NewWordsDialog;

import org.eclipse.swt.widgets.Shell;

/**
 * Opens the New Words dialog on the word file.
 */
public class NewWordsHandler extends WordFileHandler {

	protected Object open(Shell shell, DataFileHandler dfh) {
		return new NewWordsDialog(shell).open(dfh);
	}
}

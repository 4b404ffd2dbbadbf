package com.zalvadex.vocabulary.handlers;

import com.zalvadex.vocabulary.data.DataFileHandler;
import com.zalvadex.vocabulary.dialog.ExportDialog;

import org.eclipse.swt.widgets.Shell;

/**
 * Opens the Export dialog on the word file.
 */
public class ExportHandler extends WordFileHandler {

	protected Object open(Shell shell, DataFileHandler dfh) {
		return new ExportDialog(shell).open(dfh);
	}
}

/*
 * A modal form that collects an English word and its Korean meaning, validates them and stores
 * them through the data handler. open builds the shell, runs the event loop until the shell closes
 * and returns the vocabulary array. Save rejects input that contains MAIN_DELIMIT, input that is
 * empty after trimming, and an English word already in the handler's word list. Only then does it
 * call setNewWords, fill the array and close.
 */
package com.zalvadex.vocabulary.dialog;

import com.zalvadex.vocabulary.data.DataFileHandler;

import org.apache.commons.lang.StringUtils;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * New Words Dialog
 */
public class NewWordsDialog extends Dialog {
	DataFileHandler dfh 	= null;
	/**
	 * Returned by open. It stays two empty strings when the dialog is cancelled or closed without
	 * a successful save, so the caller can test the first element.
	 */
	String[] vocabulary 	= new String[] {"", ""};
	
	private Shell sShell 		= null; 
	private Label label  		= null;
	private Label label1 		= null;
	private Text textEng 		= null;
	private Text textKor 		= null;
	private Button buttonConfirm 	= null;
	private Button buttonCancle 	= null;

	/**
	 * Default shell style. 
	 * 
	 * @param parent The parent shell
	 */
	public NewWordsDialog(Shell parent) {
		this(parent, SWT.PRIMARY_MODAL);
	}

	/**
	 * @param parent The parent shell
	 * @param style The style of dialog to construct
	 */
	public NewWordsDialog(Shell parent, int style) {
		super(parent, style);
	}

	/**
	 * Open dialog box.
	 */
	public String[] open(DataFileHandler dfh) {
		this.dfh = dfh;
		
		createSShell();
		sShell.open();

		// Applied after open; pack then sizes the shell to its content but never below 280x126.
		sShell.setMinimumSize(280, 126);
		sShell.pack();
		
		Display display = getParent().getDisplay();
		while (!sShell.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		
		return vocabulary;
	}

	/**
	 * This method initializes sShell
	 */
	private void createSShell() {
		GridData gridData3 = new GridData();
		GridData gridData2 = new GridData();
		GridData gridData1 = new GridData();
		gridData1.horizontalAlignment = GridData.FILL;
		gridData1.grabExcessHorizontalSpace = true;
		gridData1.horizontalSpan = 4;
		gridData1.verticalAlignment = GridData.CENTER;

		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.horizontalSpan = 4;
		gridData.verticalAlignment = GridData.CENTER;

		GridLayout gridLayout = new GridLayout();
		// Five columns. Each label takes the first cell and its text field spans the other four.
		// The button row is three blank labels followed by the two buttons.
		gridLayout.numColumns = 5;

		// Created without the parent shell, at the fixed screen position set below.
		sShell = new Shell(SWT.SHELL_TRIM | SWT.APPLICATION_MODAL);
		sShell.setText("New Words");
		sShell.setMaximized(false);

		
		sShell.setLocation(new Point(600, 400));
		sShell.setLayout(gridLayout);
		sShell.setSize(new Point(280, 126));

		label = new Label(sShell, SWT.NONE);
		label.setText("영  어");
		label.setFont(new Font(Display.getDefault(), "Segoe UI", 9, SWT.BOLD));

		textEng = new Text(sShell, SWT.BORDER);
		textEng.setTabs(1);
		// Input is capped at 50 characters, as it is for the Korean field.
		textEng.setTextLimit(50);
		textEng.setLayoutData(gridData);
		
		label1 = new Label(sShell, SWT.NONE);
		label1.setText("한  글");
		label1.setFont(new Font(Display.getDefault(), "Segoe UI", 9, SWT.BOLD));
		// The labels' fonts are released with the shell.
		sShell.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				label.getFont().dispose();
				label1.getFont().dispose();
			}
		});
		
		textKor = new Text(sShell, SWT.BORDER);
		textKor.setTabs(2);
		textKor.setTextLimit(50);
		textKor.setLayoutData(gridData1);
		
		// These fillers take columns one to three, so the buttons land in columns four and five.
		new Label(sShell, SWT.NONE);
		new Label(sShell, SWT.NONE);
		new Label(sShell, SWT.NONE);
		
		buttonConfirm = new Button(sShell, SWT.NONE);
		buttonConfirm.setText("저장(&s)");
		buttonConfirm.setLayoutData(gridData2);
		buttonConfirm.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				
				String txtEng 	= textEng.getText().trim();
				String txtKor 	= textKor.getText().trim();
				
				/** 영어 단어 Delimiter 비교 */
				if(txtEng.indexOf(DataFileHandler.MAIN_DELIMIT) >= 0) {
					MessageDialog.openError(null, "에러", "영어 단어에 '"+DataFileHandler.MAIN_DELIMIT+"' 문자를 넣으실수 없습니다.");
					textEng.setFocus();
					return;
				}
				
				/** 한글 단어 delimit 비교 */
				if(txtKor.indexOf(DataFileHandler.MAIN_DELIMIT) >= 0) {
					MessageDialog.openError(null, "에러", "한글 단어에 '"+DataFileHandler.MAIN_DELIMIT+"' 문자를 넣으실수 없습니다.");
					textKor.setFocus();
					return;
				}
				
				/** 영어 단어 */
				if("".equals(txtEng)) {
					MessageDialog.openError(null, "에러", "영어 단어를 넣으세요.");
					textEng.setFocus();
					return;
				}
				
				/** 한글 단어 */
				if("".equals(txtKor)) {
					MessageDialog.openError(null, "에러", "한글 단어를 넣으세요.");
					textKor.setFocus();
					return;
				}
				
				String[] sLine1 = null;
				String[] wordList = dfh.getWordList();
				// Each stored line is split on "|" and its first field is compared exactly. The
				// match is case-sensitive, so "Apple" is accepted when only "apple" exists. On a
				// duplicate the dialog stays open without moving focus.
				for(int i=0; i<wordList.length; i++) {
					sLine1 = StringUtils.split(wordList[i], "|");
					
					if(txtEng.equals(sLine1[0])) {
						MessageDialog.openError(null, "에러", "동일 단어가 이미 등록되어 있습니다.");
						
						return;
					}
				}
				
				// vocabulary is filled only after setNewWords returns, so the caller sees values
				// only when the word has been stored.
				dfh.setNewWords(txtEng, txtKor);
				MessageDialog.openConfirm(null, "확인", "단어가 등록 되었습니다.");
				vocabulary[0] = txtEng;
				vocabulary[1] = txtKor;
				sShell.close();
			}
		});
		
		buttonCancle = new Button(sShell, SWT.NONE);
		buttonCancle.setText("취소(&c)");
		buttonCancle.setLayoutData(gridData3);
		buttonCancle.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Closing here leaves vocabulary as two empty strings.
				sShell.close();
			}
		});
	}

}

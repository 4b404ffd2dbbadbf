/*
 * Lets the user pick a writable directory and writes every entry from the data handler's known and
 * progress maps into one text file there. open stores the handler, builds the modal shell and runs
 * the event loop until the shell is disposed. The search button fills the disabled path field
 * through searchDirectory, and export reads that field, so an export can only go ahead after a
 * directory has been picked. Each entry becomes one line: its first element, MAIN_DELIMIT, its
 * second element, then CRLF.
 */
package com.zalvadex.vocabulary.dialog;

import com.zalvadex.vocabulary.data.DataFileHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * export ui
 */
public class ExportDialog extends Dialog {
	private Text textExport;
	protected Object result;
	DataFileHandler dfh;
	protected Shell shell;
	Label labelFileName;
	
	/**
	 * Shown as the label text; export adds this label text after its own separator to build the
	 * output path.
	 */
	String fileName = File.separator + "export_vocabulary.txt";

	public ExportDialog(Shell parent, int style) {		
		super(parent, style);
	}
	
	public ExportDialog(Shell parent) {
		this(parent, SWT.NONE);
	}

	/**
	 * The handler must be stored before createContents runs, because the export button's listener
	 * reads it. The call blocks until the shell is disposed, either by close, by the window trim
	 * or by a successful export.
	 */
	public Object open(DataFileHandler dfh) {
		this.dfh = dfh;
		
		createContents();
		shell.open();
		shell.layout();
		Display display = getParent().getDisplay();
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch())
				display.sleep();
		}
		
		return result;
	}

	protected void createContents() {
		shell = new Shell(getParent(), SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
		shell.setSize(522, 114);
		shell.setText("Export Dialog");
		
		Label label = new Label(shell, SWT.NONE);
		label.setText("위치");
		label.setBounds(10, 10, 42, 15);
		
		textExport = new Text(shell, SWT.BORDER);
		// Disabled so that the path can only be set by searchDirectory, which checks first that
		// the directory is writable.
		textExport.setEnabled(false);
		textExport.setBounds(59, 7, 263, 25);
		
		Button searchButton = new Button(shell, SWT.NONE);
		searchButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				searchDirectory();
			}
		});
		searchButton.setText("search");
		searchButton.setBounds(457, 5, 48, 25);
		
		Button closeButton = new Button(shell, SWT.NONE);
		closeButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				shell.close();
			}
		});
		closeButton.setText("close");
		closeButton.setBounds(457, 53, 48, 25);
		
		Button exportButton = new Button(shell, SWT.NONE);
		exportButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				export();
			}
		});
		exportButton.setText("export");
		exportButton.setBounds(403, 53, 48, 25);
		
		labelFileName = new Label(shell, SWT.NONE);
		labelFileName.setBounds(328, 10, 123, 22);
		labelFileName.setText(fileName);

	}

	private void export() {
		try {
			String strExport = textExport.getText().trim();
			// An empty field means no directory has been chosen yet.
			if("".equals(strExport)) {
				MessageDialog.openError(null, "에러", "Export할 Directory를 지정해주세요.");
				return;
			}
			
			HashMap<Integer, String[]> mapKnow 		= dfh.getMapKnow();
			HashMap<Integer, String[]> mapProgress 	= dfh.getMapProgress();

			StringBuffer sb = new StringBuffer();
			// Known entries are written before progress entries. Within each map the order follows
			// HashMap iteration, not key order. Known entries are not null-checked; a null array
			// throws, and the catch below reports it.
			Iterator<Integer> iterator = mapKnow.keySet().iterator();
			while (iterator.hasNext()) {				
				Integer key = iterator.next(); 
				String[] arryStr = mapKnow.get(key);
				sb.append(arryStr[0]).append(DataFileHandler.MAIN_DELIMIT).append(arryStr[1]).append("\r\n");
			}
			
			iterator = mapProgress.keySet().iterator();
			while (iterator.hasNext()) {				
				Integer key = iterator.next();
				String[] arryStr = mapProgress.get(key);
				
				// Progress keys may map to null; those keys produce no line.
				if(arryStr != null) {
					sb.append(arryStr[0]).append(DataFileHandler.MAIN_DELIMIT).append(arryStr[1]).append("\r\n");
				}
			}
			
			strExport += File.separator + labelFileName.getText();
			// Try-with-resources closes the stream even if the write fails. An existing file of
			// the same name is overwritten. getBytes uses the platform default charset.
			try (FileOutputStream fos = new FileOutputStream(strExport)) {
				byte[] bytes = sb.toString().getBytes();
				fos.write(bytes, 0, bytes.length);
				fos.flush();
			}
			
			MessageDialog.openError(null, "에러", "Export를 완료했습니다.");
			// The dialog closes only on success; after any exception the message is shown and the
			// dialog stays open.
			shell.close();

		} catch (Exception e) {
			e.printStackTrace();
			MessageDialog.openError(null, "에러", "Export하는 중에 다음과 같은 에러가 발생했습니다." + e.getMessage());
		}
	}

	/**
	 * search directory
	 */
	private void searchDirectory() {		
		DirectoryDialog directoryDialog = new DirectoryDialog(shell);
		
		// SystemDrive is tried first, then HOMEDRIVE; if neither is set, the filter path is null.
		String sysDrive = System.getenv("SystemDrive");
		if(sysDrive == null) sysDrive = System.getenv("HOMEDRIVE");
		
		directoryDialog.setFilterPath(sysDrive);
		directoryDialog.setMessage("Please select a directory and click OK");
		
		String dir = directoryDialog.open();
		if (dir != null) {
			File f = new File(dir);
			// On an unwritable directory the path field keeps its previous value.
			if(!f.canWrite()) {
				MessageDialog.openError(null, "확인", dir + "디렉토리는 파일을 만들수 없습니다.");
				
			} else {			
				textExport.setText(dir);
			}
		}//end dir
		
	}
}

/*
 * Open-dialog filter that lets through folders and any file whose extension, as
 * MainFrame.getExtension returns it, equals rci.
 */
package obrania;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class JRciFileFilter extends FileFilter{
	//フォルダとrciファイルを表示する
	public boolean accept(File f){
		if(f.isDirectory())
			return true;
		return "rci".equals(MainFrame.getExtension(f));
	}
	public String getDescription(){
		return "レシピファイル(*.rci)";
	}
}

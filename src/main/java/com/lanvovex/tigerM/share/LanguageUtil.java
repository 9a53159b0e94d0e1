/*
 * Holds the language choice used by the share code: 0 when the default locale's language is zh, 1
 * for anything else. The value is read when the single instance is first created and can be
 * changed through setLanguagetype.
 */
package com.lanvovex.tigerM.share;

import java.util.Locale;

public class LanguageUtil {
	private int languagetype;//0中文  1英文
	private static LanguageUtil instance;
	public LanguageUtil(){
		String language=Locale.getDefault().getLanguage();
        if(language.equals("zh"))
        {
        	languagetype=0;
        }else{
        	languagetype=1;
        }
	}
	public static LanguageUtil getInstance(){
		if(instance==null){
			instance=new LanguageUtil();
		}
		return instance;
	}
	public int getLanguagetype() {
		return languagetype;
	}
	public void setLanguagetype(int languagetype) {
		this.languagetype = languagetype;
	}
}

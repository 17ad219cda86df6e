/*
 * Gives TitleActivity only its title text and adds no other behaviour.
 */
package com.pelratix.huanxian.ui.map;

import com.pelratix.huanxian.ui.activity.TitleActivity;

/**
 * 修改路线（只有标题）
 */
public class GuidVisitFindActivity extends TitleActivity {
	@Override
	protected String getTitleText() {
		return "修改路线";
	}
}

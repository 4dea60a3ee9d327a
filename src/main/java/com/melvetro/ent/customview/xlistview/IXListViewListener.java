package com.melvetro.ent.customview.xlistview;

/**
 * 同 XListViewListener（部分调用者用这个名字）。
 */
public interface IXListViewListener extends XListViewListener {
}

package com.alrolio.tv.fragment;

/**
 * A page of the video page's episode pager: the episodes of one source.
 */
public class VideoDetailJiFragment extends BaseFragment {
}

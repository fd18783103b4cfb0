/*
 * Plain holder pairing a title with a selected flag.
 */
package com.elvazo.captionstranslate.ui.main;

public class VideoType {
    public String title;
    public boolean select;
}

// Replacement for the flowlibrarylib tag: one tag of a tag row.
package com.cydeep.flowlibrarylib;

public class TagInfo {
    public int type;
    public String tagName;
    public String tagId;
}

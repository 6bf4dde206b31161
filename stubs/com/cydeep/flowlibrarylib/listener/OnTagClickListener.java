// Replacement for the flowlibrarylib listener: told the tapped tag, or the tag whose delete mark was tapped.
package com.cydeep.flowlibrarylib.listener;

import com.cydeep.flowlibrarylib.TagInfo;

public interface OnTagClickListener {
    void onTagClick(TagInfo tagInfo);

    void onTagDelete(TagInfo tagInfo);
}

// Replacement for the indexlib base bean: an item of a letter-indexed list. Subclasses give the Chinese
// name to index (getTarget); IndexBar's data helper fills the pinyin and the index letter. Items that need no
// pinyin (isNeedToPinyin false) set their own index letter and may give their own sticky title.
package com.mcxtzhang.indexlib.IndexBar.bean;

public abstract class BaseIndexPinyinBean {
    private transient String baseIndexTag;
    private transient String baseIndexPinyin;

    public abstract String getTarget();

    public boolean isNeedToPinyin() {
        return true;
    }

    public String getSuspensionTag() {
        return baseIndexTag;
    }

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public BaseIndexPinyinBean setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
        return this;
    }

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public BaseIndexPinyinBean setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
        return this;
    }
}

package com.veldator.dazhu.entity;

/**
 * A wallet record, read like the other transaction records.
 */
public class WalletRecordEntity extends JYjiluEntity {
}

package com.hw.fyread.customdialog.db;

/**
 * The reading history's record under its other name.
 */
public class BookData extends com.hw.fyread.reading.data.entity.BookData {
}

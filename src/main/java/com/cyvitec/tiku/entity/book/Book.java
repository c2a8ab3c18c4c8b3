package com.cyvitec.tiku.entity.book;

import com.cyvitec.tiku.model.book.BookItem;

/**
 * A textbook offered for a course: the same fields as a book on the user's list.
 */
public class Book extends BookItem {
}

package com.cyvitec.tiku.entity.book;

import java.util.List;

/**
 * The textbooks of one edition (publisher): a group of the user's book list holding Books.
 */
public class BookGroup extends com.cyvitec.tiku.model.book.BookGroup {

    @SuppressWarnings("unchecked")
    @Override
    public List<Book> getBooks() {
        return (List<Book>) super.getBooks();
    }
}

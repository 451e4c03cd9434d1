/*
 * Implements ElementDao over the elements table, where each row is one node of the flattened
 * element tree with its hash, level code and favorite and download times. Writes go through one
 * insert adapter and three shared update or delete statements, each inside its own transaction
 * that rolls back unless marked successful. Reads borrow pooled queries, map cursor rows into
 * Element or ElementsTuple objects, and always close the cursor and release the query in a finally
 * block. A time of 0 means unset, because the filtered queries only match values above 0.
 */
package com.fenrozo.battle.model.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenrozo.battle.model.db.converter.PreviewConverter;
import com.fenrozo.battle.model.entities.Element;
import com.fenrozo.battle.model.entities.ElementsTuple;

import java.util.ArrayList;
import java.util.List;

public final class ElementDaoImpl implements ElementDao {
    /**
     * Database that owns the transactions and statement pools used by every method here.
     */
    private final RoomDatabase __db;

    /**
     * Compiled once; binds each Element into the eleven placeholders in the column order of its
     * query.
     */
    private final EntityInsertionAdapter<Element> __insertionAdapterOfElement;

    /**
     * Shared statement that sets favorite_time by hash; it is acquired and released on each call
     * so it can be reused.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateFavoriteTime;

    /**
     * Same pattern as above, for download_time.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateDownloadTime;

    /**
     * Clears every element row, ahead of a full reinsertion by the data source.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Builds one insert adapter and three shared statements, all tied to the same database.
     */
    public ElementDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfElement = new EntityInsertionAdapter<Element>(__db) {
            @Override
            public String createQuery() {
                // nullif maps id 0 to NULL so new rows get their key from the database, and OR
                // REPLACE overwrites any row that conflicts on a key. Column image holds imageUrl,
                // resource_link holds resourceUrl, and text holds description.
                return "INSERT OR REPLACE INTO `elements` (`id`,`title`,`image`,`type`,`resource_link`,`text`,`preview`,`favorite_time`,`download_time`,`hash`,`level`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final Element value) {
                // Bound without a null check; an id of 0 becomes NULL through nullif in the query.
                stmt.bindLong(1, value.getId());
                // Nullable strings must go through bindNull, because bindString rejects null.
                if (value.getTitle() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTitle());
                }
                if (value.getImageUrl() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getImageUrl());
                }
                if (value.getType() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getType());
                }
                if (value.getResourceUrl() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getResourceUrl());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getDescription());
                }
                final String _tmp;
                // The preview list is stored as a single string produced by
                // PreviewConverter.fromList; the read methods turn it back with toList.
                _tmp = PreviewConverter.fromList(value.getPreviewImages());
                if (_tmp == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp);
                }
                // Times, hash and level are bound as numbers with no null handling.
                stmt.bindLong(8, value.getFavoriteTime());
                stmt.bindLong(9, value.getDownloadTime());
                stmt.bindLong(10, value.getHash());
                // Level holds the tree code written by MapsDataSourceImpl.flattenTree,
                // non-negative for leaves and negative for groups, so nesting can be rebuilt from
                // this table alone.
                stmt.bindLong(11, value.getLevel());
            }
        };
        this.__preparedStmtOfUpdateFavoriteTime = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String query = "update elements set favorite_time=? where hash=?";
                return query;
            }
        };
        this.__preparedStmtOfUpdateDownloadTime = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String query = "update elements set download_time=? where hash=?";
                return query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String query = "delete from elements";
                return query;
            }
        };
    }

    @Override
    public void insertElements(final List<Element> elements) {
        // Refuses to run this blocking call inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole list goes in under one transaction: if any bind or insert throws,
            // endTransaction rolls back every row of the batch.
            __insertionAdapterOfElement.insert(elements);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int updateFavoriteTime(final int hash, final long time) {
        __db.assertNotSuspendingTransaction();
        // Borrows the shared compiled statement; the finally block hands it back after the
        // transaction ends.
        final SupportSQLiteStatement stmt = __preparedStmtOfUpdateFavoriteTime.acquire();
        // The placeholder order is time then hash, so index 1 takes the time and index 2 the hash.
        int _argIndex = 1;
        stmt.bindLong(_argIndex, time);
        _argIndex = 2;
        stmt.bindLong(_argIndex, hash);
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns how many rows matched the hash: 0 for an unknown hash,
            // and more than 1 if hashes repeat.
            final int _result = stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            // Returned to the pool after the transaction closes, whether the update succeeded or
            // threw.
            __preparedStmtOfUpdateFavoriteTime.release(stmt);
        }
    }

    @Override
    public int updateDownloadTime(final int hash, final long time) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = __preparedStmtOfUpdateDownloadTime.acquire();
        int _argIndex = 1;
        // Time at index 1 and hash at index 2, following the placeholders of the download query.
        stmt.bindLong(_argIndex, time);
        _argIndex = 2;
        stmt.bindLong(_argIndex, hash);
        __db.beginTransaction();
        try {
            // Same row-count result as the favorite update; callers may ignore it.
            final int _result = stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateDownloadTime.release(stmt);
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // Removes all rows in one statement; the affected count is discarded.
            stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(stmt);
        }
    }

    @Override
    public List<Element> getAllElements() {
        // There is no ORDER BY, yet MapsDataSourceImpl rebuilds the tree from this row order and
        // expects the pre-order in which the rows were inserted.
        final String _sql = "select * from elements";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indexes are resolved by column name once, before the loop; a missing column throws
            // immediately.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfResourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_link");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfPreviewImages = CursorUtil.getColumnIndexOrThrow(_cursor, "preview");
            final int _cursorIndexOfFavoriteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite_time");
            final int _cursorIndexOfDownloadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "download_time");
            final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
            final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
            // Capacity matches the row count, so the list never resizes.
            final List<Element> _result = new ArrayList<Element>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Element _item;
                _item = new Element();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
                _item.setImageUrl(_cursor.getString(_cursorIndexOfImageUrl));
                _item.setType(_cursor.getString(_cursorIndexOfType));
                _item.setResourceUrl(_cursor.getString(_cursorIndexOfResourceUrl));
                _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
                final List<String> _tmpPreviewImages;
                final String _tmp;
                // A NULL preview column comes back as null and is passed to
                // PreviewConverter.toList unchanged.
                _tmp = _cursor.getString(_cursorIndexOfPreviewImages);
                _tmpPreviewImages = PreviewConverter.toList(_tmp);
                _item.setPreviewImages(_tmpPreviewImages);
                _item.setFavoriteTime(_cursor.getLong(_cursorIndexOfFavoriteTime));
                _item.setDownloadTime(_cursor.getLong(_cursorIndexOfDownloadTime));
                _item.setHash(_cursor.getInt(_cursorIndexOfHash));
                // Level is copied raw; turning the code back into nesting happens in
                // MapsDataSourceImpl.getElementTree.
                _item.setLevel(_cursor.getInt(_cursorIndexOfLevel));
                _result.add(_item);
            }
            // An empty table gives an empty list, never null.
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled query in finally keeps both from leaking
            // when mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ElementsTuple> getElementTuples() {
        // Fetches only the three columns needed to carry times across a reload, and only for rows
        // that have some time set, so elements never marked yield no tuple.
        final String _sql = "select hash, favorite_time, download_time from elements where favorite_time>0 or download_time>0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
            final int _cursorIndexOfFavoriteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite_time");
            final int _cursorIndexOfDownloadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "download_time");
            // One tuple per matching row; no matches gives an empty list, which restoreTimes
            // treats as nothing to copy.
            final List<ElementsTuple> _result = new ArrayList<ElementsTuple>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ElementsTuple _item;
                // Each tuple holds the row's hash and both of its times, even when only one of
                // them is above 0.
                _item = new ElementsTuple();
                _item.setHash(_cursor.getInt(_cursorIndexOfHash));
                _item.setFavoriteTime(_cursor.getLong(_cursorIndexOfFavoriteTime));
                _item.setDownloadTime(_cursor.getLong(_cursorIndexOfDownloadTime));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int countElements() {
        // COUNT(*) without grouping yields exactly one row; the else branch returning 0 only
        // covers an empty cursor.
        final String _sql = "select COUNT(*) from elements";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            if(_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int countFavoriteByHash(final int hash) {
        // A hash counts as a favorite only when a row carrying it has favorite_time above 0; with
        // duplicate hashes the count can exceed 1.
        final String _sql = "select COUNT(*) from elements where hash=? and favorite_time>0";
        // Pooled query sized for one argument, the hash.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The int hash is widened to long for binding without loss.
        _statement.bindLong(_argIndex, hash);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            if(_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Element> getFavoriteElements() {
        // Only favorites, newest first, since favorite_time holds the moment the element was
        // marked.
        final String _sql = "select * from elements where favorite_time>0 order by favorite_time desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfResourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_link");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfPreviewImages = CursorUtil.getColumnIndexOrThrow(_cursor, "preview");
            final int _cursorIndexOfFavoriteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite_time");
            final int _cursorIndexOfDownloadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "download_time");
            final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
            final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
            // The query has already sorted the rows, and the list keeps that order.
            final List<Element> _result = new ArrayList<Element>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Element _item;
                _item = new Element();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
                _item.setImageUrl(_cursor.getString(_cursorIndexOfImageUrl));
                _item.setType(_cursor.getString(_cursorIndexOfType));
                _item.setResourceUrl(_cursor.getString(_cursorIndexOfResourceUrl));
                _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
                final List<String> _tmpPreviewImages;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfPreviewImages);
                _tmpPreviewImages = PreviewConverter.toList(_tmp);
                _item.setPreviewImages(_tmpPreviewImages);
                // Mapping matches getAllElements column for column, including the preview
                // conversion.
                _item.setFavoriteTime(_cursor.getLong(_cursorIndexOfFavoriteTime));
                _item.setDownloadTime(_cursor.getLong(_cursorIndexOfDownloadTime));
                _item.setHash(_cursor.getInt(_cursorIndexOfHash));
                _item.setLevel(_cursor.getInt(_cursorIndexOfLevel));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Element> getDownloadedElements() {
        // Only rows with a download time, most recently downloaded first.
        final String _sql = "select * from elements where download_time>0 order by download_time desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfResourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_link");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfPreviewImages = CursorUtil.getColumnIndexOrThrow(_cursor, "preview");
            final int _cursorIndexOfFavoriteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite_time");
            final int _cursorIndexOfDownloadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "download_time");
            final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
            final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
            // Rows are added in the sorted order the query returned.
            final List<Element> _result = new ArrayList<Element>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Element _item;
                _item = new Element();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
                _item.setImageUrl(_cursor.getString(_cursorIndexOfImageUrl));
                _item.setType(_cursor.getString(_cursorIndexOfType));
                _item.setResourceUrl(_cursor.getString(_cursorIndexOfResourceUrl));
                _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
                final List<String> _tmpPreviewImages;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfPreviewImages);
                _tmpPreviewImages = PreviewConverter.toList(_tmp);
                _item.setPreviewImages(_tmpPreviewImages);
                _item.setFavoriteTime(_cursor.getLong(_cursorIndexOfFavoriteTime));
                _item.setDownloadTime(_cursor.getLong(_cursorIndexOfDownloadTime));
                _item.setHash(_cursor.getInt(_cursorIndexOfHash));
                _item.setLevel(_cursor.getInt(_cursorIndexOfLevel));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}

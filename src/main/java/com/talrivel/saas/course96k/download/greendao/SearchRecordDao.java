/*
 * Maps SearchRecord objects, each an id plus one text, to SEARCH_RECORD rows through greenDAO's
 * AbstractDao. bindValues writes the id at parameter 1 and the content at parameter 2. The
 * readEntity overloads read them back at offset and offset+1, and updateKeyAfterInsert copies the
 * generated _id into the object.
 */
package com.talrivel.saas.course96k.download.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talrivel.saas.course96k.download.entity.SearchRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "SEARCH_RECORD", in the form greenDAO's generator gives. */
public class SearchRecordDao extends AbstractDao<SearchRecord, Long> {

    public static final String TABLENAME = "SEARCH_RECORD";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Content = new Property(1, String.class, "content", false, "CONTENT");
    }

    public SearchRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // CONTENT is UNIQUE, so a plain insert of text that is already stored fails with a
        // constraint error instead of adding a second row. SQLite lets several NULL contents
        // coexist, because NULLs never compare equal.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_RECORD\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"CONTENT\" TEXT UNIQUE" + ");");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_RECORD\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchRecord entity) {
        // Clears leftover parameters of a reused statement so that a null id or content becomes
        // SQL NULL; a NULL id lets AUTOINCREMENT assign the key.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchRecord entity) {
        // Routes the Android statement through the shared binding routine above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public SearchRecord readEntity(Cursor cursor, int offset) {
        // Both columns may be NULL, so each is checked before it is read.
        return new SearchRecord(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    public void readEntity(Cursor cursor, SearchRecord entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(SearchRecord entity, long rowId) {
        // Writes the assigned row id back so that later updates and deletes by key find this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SearchRecord entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(SearchRecord entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}

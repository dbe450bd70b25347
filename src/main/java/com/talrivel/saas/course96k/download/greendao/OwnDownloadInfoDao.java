/*
 * Maps OwnDownloadInfo objects to rows of OWN_DOWNLOAD_INFO through greenDAO's AbstractDao, which
 * calls these hooks during insert, update, load and refresh. createTable and dropTable set up the
 * schema, and bindValues turns an entity into statement parameters. readKey and the two readEntity
 * overloads turn a cursor row back into an entity. Three places must agree on one column order:
 * the Properties ordinals, the 1-based bind indexes and the cursor offsets, so property n is bound
 * at parameter n+1 and read at offset+n. SQLite assigns the _id on insert, and
 * updateKeyAfterInsert writes it back into the object.
 */
package com.talrivel.saas.course96k.download.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talrivel.saas.course96k.download.entity.OwnDownloadInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "OWN_DOWNLOAD_INFO", in the form greenDAO's generator gives. */
public class OwnDownloadInfoDao extends AbstractDao<OwnDownloadInfo, Long> {

    public static final String TABLENAME = "OWN_DOWNLOAD_INFO";

    /**
     * Query handles for each column, such as the CourseId.eq lookup in MyDownLoadService. The
     * first argument is the column position and the last is the SQL column name, so reordering
     * these without also changing the bind and read indexes breaks the mapping.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DownloadId = new Property(1, String.class, "downloadId", false, "DOWNLOAD_ID");
        public final static Property ImageUrl = new Property(2, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property CourseId = new Property(3, String.class, "courseId", false, "COURSE_ID");
        public final static Property CourseName = new Property(4, String.class, "courseName", false, "COURSE_NAME");
        public final static Property CatalogId = new Property(5, int.class, "catalogId", false, "CATALOG_ID");
        public final static Property CatalogName = new Property(6, String.class, "catalogName", false, "CATALOG_NAME");
        public final static Property ParentId = new Property(7, int.class, "parentId", false, "PARENT_ID");
        public final static Property ParentName = new Property(8, String.class, "parentName", false, "PARENT_NAME");
        public final static Property ShopUrl = new Property(9, String.class, "shopUrl", false, "SHOP_URL");
        public final static Property ShopName = new Property(10, String.class, "shopName", false, "SHOP_NAME");
    }

    public OwnDownloadInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // CATALOG_ID and PARENT_ID are NOT NULL because the entity holds them as int, which cannot
        // be null; every other field is a nullable String column. With ifNotExists true, the
        // statement does nothing on an existing table instead of failing.
        db.execSQL("CREATE TABLE " + constraint + "\"OWN_DOWNLOAD_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"DOWNLOAD_ID\" TEXT," +
                "\"IMAGE_URL\" TEXT," +
                "\"COURSE_ID\" TEXT," +
                "\"COURSE_NAME\" TEXT," +
                "\"CATALOG_ID\" INTEGER NOT NULL," +
                "\"CATALOG_NAME\" TEXT," +
                "\"PARENT_ID\" INTEGER NOT NULL," +
                "\"PARENT_NAME\" TEXT," +
                "\"SHOP_URL\" TEXT," +
                "\"SHOP_NAME\" TEXT" + ");");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OWN_DOWNLOAD_INFO\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OwnDownloadInfo entity) {
        // Clearing first matters because greenDAO reuses compiled statements. A null field below
        // is simply not bound, so without the clear it would keep the previous entity's value
        // instead of becoming SQL NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so the insert passes NULL and AUTOINCREMENT picks
        // the next _id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String downloadId = entity.getDownloadId();
        if (downloadId != null) {
            stmt.bindString(2, downloadId);
        }
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(3, imageUrl);
        }
        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(4, courseId);
        }
        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(5, courseName);
        }
        // Property CatalogId has ordinal 5, so it goes to parameter 6. The int is widened into
        // bindLong with no null check, since the column is NOT NULL.
        stmt.bindLong(6, entity.getCatalogId());
        String catalogName = entity.getCatalogName();
        if (catalogName != null) {
            stmt.bindString(7, catalogName);
        }
        stmt.bindLong(8, entity.getParentId());
        String parentName = entity.getParentName();
        if (parentName != null) {
            stmt.bindString(9, parentName);
        }
        String shopUrl = entity.getShopUrl();
        if (shopUrl != null) {
            stmt.bindString(10, shopUrl);
        }
        String shopName = entity.getShopName();
        if (shopName != null) {
            stmt.bindString(11, shopName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OwnDownloadInfo entity) {
        // Wraps the raw Android statement so that both statement types run through the one binding
        // routine above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public OwnDownloadInfo readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the row that starts at offset. The string columns are
        // null-checked, while the two int columns are read directly because the schema forbids
        // NULL there.
        return new OwnDownloadInfo(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.getInt(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.getInt(offset + 7),
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
    }

    @Override
    public void readEntity(Cursor cursor, OwnDownloadInfo entity, int offset) {
        // Overwrites every field of an existing entity in place, in the same column order as the
        // constructor call above.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setDownloadId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImageUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCourseId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCourseName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCatalogId(cursor.getInt(offset + 5));
        entity.setCatalogName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setParentId(cursor.getInt(offset + 7));
        entity.setParentName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setShopUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setShopName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
    }

    @Override
    protected final Long updateKeyAfterInsert(OwnDownloadInfo entity, long rowId) {
        // Stores the row id SQLite assigned, so the caller's object now carries its key; for
        // example, the first insert into a table that never held rows sets id to 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(OwnDownloadInfo entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(OwnDownloadInfo entity) {
        // Tells whether the entity has a key yet, which is true after updateKeyAfterInsert has run
        // or after the entity was loaded from the table.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}

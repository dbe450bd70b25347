/*
 * Maps StudyRecodeItem objects to STUDY_RECODE_ITEM rows through greenDAO's AbstractDao. The table
 * has thirteen columns: an autoincrement _id, one nullable text MATERIAL_TYPE_KEY and eleven NOT
 * NULL integers. bindValues writes property n to parameter n+1 and readEntity reads it from
 * offset+n, so the Properties list, the CREATE TABLE column list, the bind calls and the read
 * calls must keep the same order. updateKeyAfterInsert and getKey tie the generated _id to the
 * object.
 */
package com.talrivel.saas.course96k.download.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talrivel.saas.course96k.download.entity.StudyRecodeItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "STUDY_RECODE_ITEM", in the form greenDAO's generator gives. */
public class StudyRecodeItemDao extends AbstractDao<StudyRecodeItem, Long> {

    public static final String TABLENAME = "STUDY_RECODE_ITEM";

    /**
     * The first eight positions match StudyRecodeDao's Properties, but MATERIAL_ID, PLAN_ID,
     * FINISH, FAST_FORWARD and CREATE_TIME follow in a different order, so positions must be
     * checked against this list alone.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property BuyCourseId = new Property(2, long.class, "buyCourseId", false, "BUY_COURSE_ID");
        public final static Property CourseId = new Property(3, long.class, "courseId", false, "COURSE_ID");
        public final static Property CatalogId = new Property(4, long.class, "catalogId", false, "CATALOG_ID");
        public final static Property Source = new Property(5, int.class, "source", false, "SOURCE");
        public final static Property MaterialTypeKey = new Property(6, String.class, "materialTypeKey", false, "MATERIAL_TYPE_KEY");
        public final static Property Duration = new Property(7, long.class, "duration", false, "DURATION");
        public final static Property MaterialId = new Property(8, long.class, "materialId", false, "MATERIAL_ID");
        public final static Property PlanId = new Property(9, int.class, "planId", false, "PLAN_ID");
        public final static Property Finish = new Property(10, int.class, "finish", false, "FINISH");
        public final static Property FastForward = new Property(11, int.class, "fastForward", false, "FAST_FORWARD");
        public final static Property CreateTime = new Property(12, long.class, "createTime", false, "CREATE_TIME");
    }

    public StudyRecodeItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Unlike STUDY_RECODE, this table has no UNIQUE constraint on CATALOG_ID, so any number of
        // rows may share one catalog id; only _id is unique.
        db.execSQL("CREATE TABLE " + constraint + "\"STUDY_RECODE_ITEM\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"USER_ID\" INTEGER NOT NULL," +
                "\"BUY_COURSE_ID\" INTEGER NOT NULL," +
                "\"COURSE_ID\" INTEGER NOT NULL," +
                "\"CATALOG_ID\" INTEGER NOT NULL," +
                "\"SOURCE\" INTEGER NOT NULL," +
                "\"MATERIAL_TYPE_KEY\" TEXT," +
                "\"DURATION\" INTEGER NOT NULL," +
                "\"MATERIAL_ID\" INTEGER NOT NULL," +
                "\"PLAN_ID\" INTEGER NOT NULL," +
                "\"FINISH\" INTEGER NOT NULL," +
                "\"FAST_FORWARD\" INTEGER NOT NULL," +
                "\"CREATE_TIME\" INTEGER NOT NULL" + ");");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STUDY_RECODE_ITEM\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StudyRecodeItem entity) {
        // Resets every parameter of a statement that may be reused. The id and materialTypeKey are
        // the only values that may stay unbound, in which case they go in as NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getBuyCourseId());
        stmt.bindLong(4, entity.getCourseId());
        stmt.bindLong(5, entity.getCatalogId());
        stmt.bindLong(6, entity.getSource());
        String materialTypeKey = entity.getMaterialTypeKey();
        if (materialTypeKey != null) {
            stmt.bindString(7, materialTypeKey);
        }
        // Each value goes to its ordinal plus one; for example, MaterialId (ordinal 8) goes to
        // parameter 9 and CreateTime (ordinal 12) goes to parameter 13.
        stmt.bindLong(8, entity.getDuration());
        stmt.bindLong(9, entity.getMaterialId());
        stmt.bindLong(10, entity.getPlanId());
        stmt.bindLong(11, entity.getFinish());
        stmt.bindLong(12, entity.getFastForward());
        stmt.bindLong(13, entity.getCreateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StudyRecodeItem entity) {
        // Sends the plain Android statement through the same binding code.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at offset, and gives null when that column is NULL.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public StudyRecodeItem readEntity(Cursor cursor, int offset) {
        // The arguments are positional and must stay in the StudyRecodeItem constructor's order.
        // The integer columns other than _id are read directly, since the schema forbids NULL
        // there.
        return new StudyRecodeItem(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.getLong(offset + 1),
                cursor.getLong(offset + 2),
                cursor.getLong(offset + 3),
                cursor.getLong(offset + 4),
                cursor.getInt(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.getLong(offset + 7),
                cursor.getLong(offset + 8),
                cursor.getInt(offset + 9),
                cursor.getInt(offset + 10),
                cursor.getInt(offset + 11),
                cursor.getLong(offset + 12));
    }

    @Override
    public void readEntity(Cursor cursor, StudyRecodeItem entity, int offset) {
        // Refreshes an existing object in place, reading the same offsets in the same order as the
        // constructor call.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setBuyCourseId(cursor.getLong(offset + 2));
        entity.setCourseId(cursor.getLong(offset + 3));
        entity.setCatalogId(cursor.getLong(offset + 4));
        entity.setSource(cursor.getInt(offset + 5));
        entity.setMaterialTypeKey(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDuration(cursor.getLong(offset + 7));
        entity.setMaterialId(cursor.getLong(offset + 8));
        entity.setPlanId(cursor.getInt(offset + 9));
        entity.setFinish(cursor.getInt(offset + 10));
        entity.setFastForward(cursor.getInt(offset + 11));
        entity.setCreateTime(cursor.getLong(offset + 12));
    }

    @Override
    protected final Long updateKeyAfterInsert(StudyRecodeItem entity, long rowId) {
        // Copies the id SQLite assigned on insert into the object and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(StudyRecodeItem entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(StudyRecodeItem entity) {
        // True once the object carries an id, either from an earlier insert or from being read out
        // of the table.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}

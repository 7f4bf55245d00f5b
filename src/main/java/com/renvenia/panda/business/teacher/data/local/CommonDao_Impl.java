package com.renvenia.panda.business.teacher.data.local;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.renvenia.panda.business.teacher.data.model.entity.GradeEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class CommonDao_Impl implements CommonDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GradeEntity> __insertionAdapterOfGradeEntity;

  private final EntityDeletionOrUpdateAdapter<GradeEntity> __updateAdapterOfGradeEntity;

  public CommonDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The insert uses OR REPLACE, so saving a grade whose id already exists overwrites that row
    // instead of failing on the key.
    this.__insertionAdapterOfGradeEntity = new EntityInsertionAdapter<GradeEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `panda_grade` (`id`,`name`,`title`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GradeEntity value) {
        // Placeholders 1 to 3 follow the column order in the INSERT text, so reordering either one
        // means reordering both.
        stmt.bindLong(1, value.getId());
        // Null strings must go through bindNull because bindString does not take a null value.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
      }
    };
    this.__updateAdapterOfGradeEntity = new EntityDeletionOrUpdateAdapter<GradeEntity>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice: placeholder 1 sets the new value and placeholder 4 picks the row.
        // Both come from the same getter, so the key stays unchanged.
        return "UPDATE OR REPLACE `panda_grade` SET `id` = ?,`name` = ?,`title` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GradeEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        // This is the WHERE id, and it must stay the last placeholder to match the query text.
        stmt.bindLong(4, value.getId());
      }
    };
  }

  @Override
  public void saveGrade(final List<GradeEntity> entity) {
    // Room rejects this blocking call when it is made inside a suspending transaction, since that
    // could deadlock.
    __db.assertNotSuspendingTransaction();
    // The whole list is written in one transaction, so either every row is stored or, if one
    // fails, none are. An empty list commits with no writes.
    __db.beginTransaction();
    try {
      __insertionAdapterOfGradeEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction rolls back unless setTransactionSuccessful was reached, so an exception
      // from insert undoes the partial batch.
      __db.endTransaction();
    }
  }

  @Override
  public void updateGrade(final List<GradeEntity> entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Rows whose id matches no existing row are skipped and not inserted. An empty list changes
      // nothing.
      __updateAdapterOfGradeEntity.handleMultiple(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public GradeEntity getGradeById(final int id) {
    final String _sql = "SELECT * FROM panda_grade WHERE id = ?";
    // The acquired statement comes from a shared pool and has to be released in the finally block
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name, so a missing column throws here instead of returning
      // wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final GradeEntity _result;
      // Only the first row is read. If no grade has this id, the method returns null instead of
      // throwing.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        // A NULL name or title comes back as a Java null, not as an empty string.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result = new GradeEntity(_tmpId,_tmpName,_tmpTitle);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<GradeEntity> queryGradeAll() {
    final String _sql = "SELECT * FROM panda_grade";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      // The list is sized from the row count. An empty table gives an empty list, never null.
      final List<GradeEntity> _result = new ArrayList<GradeEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GradeEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item = new GradeEntity(_tmpId,_tmpName,_tmpTitle);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}

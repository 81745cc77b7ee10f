/*
 * Runs one write of a Favorite on a SQLite connection as a Kotlin function object, choosing insert
 * or delete by type.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;

import kim.nested.recyclerview.Database.Favorite;
import kim.nested.recyclerview.Database.FavoriteDao_Impl;

import kotlin.jvm.functions.Function1;

public final class FavoriteInvoker implements Function1 {
   public final byte type;
   public final FavoriteDao_Impl dao;
   public final Favorite favorite;

   public FavoriteInvoker(FavoriteDao_Impl dao, Favorite favorite, byte type) {
      this.type = type;
      this.dao = dao;
      this.favorite = favorite;
   }

   @Override
   public final Object invoke(Object p1) {
      SQLiteConnection connection = (SQLiteConnection)p1;
      // Type 0 inserts; every other type value deletes, and the DAO call's result is returned as
      // is.
      switch (this.type) {
         case 0:
            return FavoriteDao_Impl.insertFavorite(this.dao, this.favorite, connection);
         default:
            return FavoriteDao_Impl.deleteFavorite(this.dao, this.favorite, connection);
      }
   }
}

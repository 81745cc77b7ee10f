/*
 * Runs a one-argument call chosen by the opcode byte fixed at construction. The calls are
 * history-table database operations, stepping a statement, a null test and serializer lookup.
 * Opcodes 6, 7, 14, 15 and 16 take a SQLiteConnection, 12 takes a SQLiteStatement, 9 and 10 take a
 * KClass, and 8 accepts any value. Any other opcode returns null without reading the argument.
 */
package unnamed;

import android.view.View;

import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.Navigation;
import androidx.navigation.Navigator;
import androidx.room.RoomRawQuery;
import androidx.room.TransactorKt;
import androidx.room.TriggerBasedInvalidationTracker;
import androidx.savedstate.serialization.SavedStateConfigurationKt;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.work.impl.constraints.WorkConstraintsTracker;
import androidx.work.impl.constraints.controllers.ConstraintController;
import androidx.work.impl.model.SystemIdInfoDao_Impl;
import androidx.work.impl.model.WorkProgressDao_Impl;
import androidx.work.impl.model.WorkSpecDao_Impl;
import androidx.work.impl.utils.PreferenceUtils;

import java.util.List;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.PolymorphicSerializer;
import kotlinx.serialization.SerializersKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kim.nested.recyclerview.Database.SearchHistoryDao_Impl;
import kim.nested.recyclerview.Database.WatchHistoryDao_Impl;

/**
 * A single Function1 class covers many one-argument static calls, chosen by opcode. Each case
 * casts its argument to the callee's parameter type, so a mismatched argument throws
 * ClassCastException.
 */
public final class StaticFunctionAdapter implements Function1 {
   /**
    * The opcode is fixed for the object's lifetime, so one instance always performs the same call.
    */
   public final byte opcode;
   public StaticFunctionAdapter(byte op) {
      this.opcode = op;
   }

   @Override
   public Object invoke(Object p) {
      switch(opcode) {
         case 6:
            return SearchHistoryDao_Impl.countSearchHistory((SQLiteConnection) p);
         case 7:
            return SearchHistoryDao_Impl.clearSearchHistory((SQLiteConnection) p);
         case 8:
            // Returns a Boolean that is true only when the argument is null.
            return p == null;
         case 9: {
            KClass typeClass = (KClass) p;
            // serializerOrNull returns null rather than throwing when no serializer is found for
            // the class.
            KSerializer serializer = SerializersKt.serializerOrNull(typeClass);
            // interfaces without a registered serializer fall back to an interface serializer
            if (serializer == null && JvmClassMappingKt.getJavaClass(typeClass).isInterface()) {
               serializer = new PolymorphicSerializer(typeClass);
            }
            // The result can still be null for a concrete class with no serializer.
            return serializer;
         }
         case 10: {
            KClass typeClass = (KClass) p;
            KSerializer serializer = SerializersKt.serializerOrNull(typeClass);
            if (serializer == null && JvmClassMappingKt.getJavaClass(typeClass).isInterface()) {
               serializer = new PolymorphicSerializer(typeClass);
            }
            // Wraps the serializer so it also accepts null values. When no serializer was found,
            // the result is plain null rather than a nullable wrapper.
            return serializer != null ? BuiltinSerializersKt.getNullable(serializer) : null;
         }
         case 12:
            // Returns the Boolean from step, which is true while a result row is available.
            return ((SQLiteStatement) p).step();
         case 14:
            return WatchHistoryDao_Impl.loadAllOrderedByRecent((SQLiteConnection) p);
         case 15:
            return WatchHistoryDao_Impl.runClearMovieHistory((SQLiteConnection) p);
         case 16:
            return WatchHistoryDao_Impl.runClearTvHistory((SQLiteConnection) p);
      }

      // Reached for opcodes with no case, such as 11 or 13, and for any value below 6.
      return null;
   }
}

package unnamed;

import android.view.View;

import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.Navigation;
import androidx.navigation.Navigator;
import androidx.room.RoomRawQuery;
import androidx.room.TransactorKt;
import androidx.room.TriggerBasedInvalidationTracker;
import androidx.savedstate.serialization.SavedStateConfigurationKt;
import androidx.savedstate.serialization.SavedStateConfiguration_androidKt;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.work.impl.constraints.WorkConstraintsTracker;
import androidx.work.impl.constraints.controllers.ConstraintController;
import androidx.work.impl.model.SystemIdInfoDao_Impl;
import androidx.work.impl.model.WorkProgressDao_Impl;
import androidx.work.impl.model.WorkSpecDao_Impl;
import androidx.work.impl.utils.PreferenceUtils;

import java.util.List;

import kim.nested.recyclerview.Database.SearchHistoryDao_Impl;
import kim.nested.recyclerview.Database.WatchHistoryDao_Impl;

/**
 * A single Predicate2 class covers many one-argument static calls, chosen by opcode. Each case
 * casts its argument to the callee's parameter type, so a mismatched argument throws
 * ClassCastException.
 */
public final class StaticFunctionAdapter implements Predicate2 {
   public final byte opcode;
   public StaticFunctionAdapter(byte op) {
      this.opcode = op;
   }

   @Override
   public Object invoke(Object p) {
      // Opcodes 0 to 27 select a case. Any other byte value, including a negative one, falls
      // through to WorkSpecDao_Impl.v.
      switch(opcode) {
         case 0:
            return Navigation.b((View)p);
         case 1:
            return Navigator.a((NavOptionsBuilder) p);
         case 2:
            return PreferenceUtils.a((Long) p);
         case 3:
            return RoomRawQuery.a((SQLiteStatement) p);
         case 4:
            return SavedStateConfigurationKt.a((List) p);
         case 5:
            return SavedStateConfiguration_androidKt.a((List) p);
         case 6:
            return SearchHistoryDao_Impl.countSearchHistory((SQLiteConnection) p);
         case 7:
            return SearchHistoryDao_Impl.clearSearchHistory((SQLiteConnection) p);
         case 8:
            // Opcode 8 only tests the argument for null and returns the result as a boxed Boolean.
            return p == null;
         case 9: {
            TypeClass typeClass = (TypeClass) p;
            TypeSerializer serializer = SerializerLookup.findSerializer(typeClass);
            // interfaces without a registered serializer fall back to an interface serializer
            if (serializer == null && ClassMapping.toJavaClass(typeClass).isInterface()) {
               serializer = new InterfaceSerializer(typeClass);
            }
            // A class that is not an interface and has no registered serializer yields null here.
            return serializer;
         }
         // This uses the same lookup as opcode 9, but a serializer that is found gets wrapped to
         // also accept null values.
         case 10: {
            TypeClass typeClass = (TypeClass) p;
            TypeSerializer serializer = SerializerLookup.findSerializer(typeClass);
            if (serializer == null && ClassMapping.toJavaClass(typeClass).isInterface()) {
               serializer = new InterfaceSerializer(typeClass);
            }
            // When no serializer is found, the result stays null rather than a wrapped value.
            return serializer != null ? SerializerWrappers.nullable(serializer) : null;
         }
         case 11:
            return SystemIdInfoDao_Impl.c((SQLiteConnection) p);
         case 12:
            return TransactorKt.a((SQLiteStatement) p);
         case 13:
            return TriggerBasedInvalidationTracker.c((SQLiteStatement) p);
         case 14:
            return WatchHistoryDao_Impl.loadAllOrderedByRecent((SQLiteConnection) p);
         case 15:
            return WatchHistoryDao_Impl.runClearMovieHistory((SQLiteConnection) p);
         case 16:
            return WatchHistoryDao_Impl.runClearTvHistory((SQLiteConnection) p);
         case 17:
            return WorkConstraintsTracker.a((ConstraintController) p);
         case 18:
            return WorkProgressDao_Impl.c((SQLiteConnection) p);
         case 19:
            return WorkSpecDao_Impl.x((SQLiteConnection) p);
         case 20:
            return WorkSpecDao_Impl.c((SQLiteConnection) p);
         case 21:
            return WorkSpecDao_Impl.H((SQLiteConnection) p);
         case 22:
            return WorkSpecDao_Impl.E((SQLiteConnection) p);
         case 23:
            return WorkSpecDao_Impl.a((SQLiteConnection) p);
         case 24:
            return WorkSpecDao_Impl.z((SQLiteConnection) p);
         case 25:
            return WorkSpecDao_Impl.l((SQLiteConnection) p);
         case 26:
            return WorkSpecDao_Impl.B((SQLiteConnection) p);
         case 27:
            return WorkSpecDao_Impl.i((SQLiteConnection) p);
      }

      return WorkSpecDao_Impl.v((SQLiteConnection) p);
   }
}

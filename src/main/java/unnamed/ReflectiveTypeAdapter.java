/*
 * Gson-style adapter that maps a JSON object onto an object's fields through a FieldBindings
 * table. Reading gets an instance from the subclass's createInstance, fills it field by field
 * through readField using JSON names, and then hands it to finalizeInstance. Writing emits every
 * bound field in the order of boundFields. Subclasses must supply createInstance and may override
 * the two hooks.
 */
package unnamed;

import com.google.gson.JsonIOException;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.Map;

public abstract class ReflectiveTypeAdapter extends TypeAdapter {
   public final FieldBindings bindings;

   public ReflectiveTypeAdapter(FieldBindings bindings) {
      this.bindings = bindings;
   }

   @Override
   public final Object read(JsonReader in) {
      // 9 is the null token
      if(in.peek() == 9) {
         in.nextNull();
         return null;
      } else {
         // The instance exists before any field is read, so fields absent from the JSON keep
         // whatever values createInstance gave them.
         Object instance = this.createInstance();

         Map fields;
         try {
            in.beginObject();
            fields = this.bindings.byName;

            while(in.hasNext()) {
               BoundField field = (BoundField)fields.get(in.nextName());
               // A name with no binding has its whole value skipped, so unknown JSON keys are
               // ignored rather than rejected.
               if(field == null) {
                  in.skipValue();
               } else {
                  this.readField(instance, in, field);
               }
            }
         } catch (IllegalStateException e) {
            // Reader state errors, such as meeting a non-object where beginObject expects one,
            // surface as JsonIOException.
            throw new JsonIOException(e);
         } catch (IllegalAccessException e) {
            ErrorUtils.reportUnexpected("Unexpected IllegalAccessException occurred (Gson 2.13.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                    e);
            return null;
         }

         in.endObject();
         return this.finalizeInstance(instance);
      }
   }

   @Override
   public final void write(JsonWriter out, Object value) {
      if(value == null) {
         out.nullValue();
      } else {
         out.beginObject();
         FieldBindings bindings = this.bindings;

         try {
            Iterator iterator = bindings.boundFields.iterator();

            while(iterator.hasNext()) {
               BoundField field = (BoundField)iterator.next();
               field.write(out, value);
            }
         } catch (IllegalAccessException e) {
            ErrorUtils.reportUnexpected("Unexpected IllegalAccessException occurred (Gson 2.13.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                    e);
            return;
         }

         out.endObject();
      }
   }

   public Object finalizeInstance(Object instance) {
      return instance;
   }

   public abstract Object createInstance();

   public void readField(Object value, JsonReader reader, BoundField field) throws IllegalAccessException {
      Field target = field.field;
      Object fieldValue = field.typeAdapter.read(reader);
      // A null read is stored only when skipNull is false; with skipNull true, a JSON null leaves
      // the field's current value in place.
      if(fieldValue != null || !field.skipNull) {
         // Final fields are rejected with JsonIOException instead of being set reflectively.
         if(field.isFinal) {
            String description = ReflectionHelper.describe(target, false);
            throw new JsonIOException("Cannot set value of \'static final\' " + description);
         }

         target.set(value, fieldValue);
      }
   }
}

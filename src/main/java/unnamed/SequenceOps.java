/*
 * Static helpers that build, transform and read lazy sequences. The builders and transforms only
 * wrap their input in new sequence objects. The readers walk the iterator at once and stop as
 * early as their result allows.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class SequenceOps extends SequenceOpsBase {
    public static boolean contains(ValueSequence sequence, Object obj) {
        Iterator it = sequence.iterator();
        // The index counts the elements seen and becomes -1 when none match. The result is
        // therefore true exactly when a match ended the loop early.
        int i = 0;
        while (true) {
            if (!it.hasNext()) {
                i = -1;
                break;
            }
            Object a = it.next();
            // Guards against the index wrapping negative after more than Integer.MAX_VALUE
            // elements.
            if (i < 0) {
                CollectionErrors.throwIndexOverflow();
                throw null;
            }
            if (ObjectUtils.equal(obj, a)) {
                break;
            }
            i++;
        }
        return i >= 0;
    }

    public static Object firstOrNull(FilteredSequence filtered) {
        FilteredIterator iterator = new FilteredIterator(filtered);
        if (iterator.hasNext()) {
            return iterator.next();
        }
        return null;
    }

    public static ValueSequence fromIterator(Iterator it) {
        it.getClass();
        SequenceWrapper wrapper = new SequenceWrapper(it, (byte) 3);
        return new OnceSequence(wrapper);
    }

    public static FilteredSequence filterSequence(ValueSequence sequence, UnaryFunction function) {
        function.getClass();
        return new FilteredSequence(new MappedSequence(sequence, function, (byte) 1), false, new StaticFunctionAdapter((byte) 8));
    }

    public static MappedSequence mapSequence(ValueSequence sequence, UnaryFunction function) {
        sequence.getClass();
        return new MappedSequence(sequence, function, (byte) 1);
    }

    public static String joinToString(ValueSequence sequence, String str) {
        sequence.getClass();
        StringBuilder sb = new StringBuilder();
        sb.append((CharSequence) "");
        Iterator it = sequence.iterator();
        int i = 0;
        while (it.hasNext()) {
            i++;
            // The separator goes before every element except the first, so a, b, c joined with ",
            // " gives a, b, c.
            if (i > 1) {
                sb.append((CharSequence) str);
            }
            StringAppends.appendElement(sb, it.next(), null);
        }
        sb.append((CharSequence) "");
        return sb.toString();
    }

    public static ValueSequence repeatValue(UnaryFunction function, Object obj) {
        function.getClass();
        // A null seed yields the blank sequence. Otherwise the seed and the function are wrapped
        // in a GeneratedSequence.
        return obj == null ? BlankSequence.INSTANCE : new GeneratedSequence(new SwitchLambda(obj, (byte) 20), function);
    }

    public static ValueSequence takeSequence(SequenceWrapper wrapper, int i) {
        // Negative counts are rejected and zero gives the blank sequence. A SubSequenceSource
        // takes the prefix itself instead of being wrapped in a LimitedSequence.
        if (i >= 0) {
            if (i == 0) {
                return BlankSequence.INSTANCE;
            }
            return (Object) wrapper instanceof SubSequenceSource ? ((SubSequenceSource) (Object) wrapper).take(i) : new LimitedSequence(wrapper, i, (byte) 1);
        }
        Errors.illegalArgument(StringBuilderHelper.surround(i, "Requested element count ", " is less than zero."));
        return null;
    }

    public static List toList(ValueSequence sequence) {
        sequence.getClass();
        Iterator it = sequence.iterator();
        // Zero or one element returns the shared blank list or a single-element list. Only two or
        // more elements allocate an ArrayList.
        if (!it.hasNext()) {
            return BlankList.INSTANCE;
        }
        Object next = it.next();
        if (!it.hasNext()) {
            return ListBuilders.listOf(next);
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(next);
        while (it.hasNext()) {
            arrayList.add(it.next());
        }
        return arrayList;
    }
}

/*
 * Keeps protocol-buffer fields that were parsed without a known slot, as parallel arrays of packed
 * tags and values, and can write them back out or measure their encoded size. addField appends
 * entries, growing the arrays through ensureCapacity, and works only on instances created mutable;
 * newInstance makes one, while DEFAULT_INSTANCE is empty and immutable. writeTo and
 * getSerializedSize walk the entries in insertion order, split each tag into field number and wire
 * type, and recurse into nested sets for groups. getSerializedSize caches its result in
 * memoizedSize, and equals and hashCode look only at the first count entries.
 */
package unnamed;

import java.util.Arrays;

public final class UnknownFieldSet {
    public static final UnknownFieldSet DEFAULT_INSTANCE = new UnknownFieldSet(0, new int[0], new Object[0], false);
    /**
     * count is the number of entries in use; the arrays may be longer to leave room for appends.
     */
    public int count;
    /**
     * -1 marks the size as not yet computed.
     */
    public int memoizedSize = -1;
    public boolean mutable;
    public Object[] objects;
    public int[] tags;

    public UnknownFieldSet(int count, int[] tags, Object[] objects, boolean mutable) {
        this.count = count;
        this.tags = tags;
        this.objects = objects;
        this.mutable = mutable;
    }

    public static UnknownFieldSet newInstance() {
        return new UnknownFieldSet(0, new int[8], new Object[8], true);
    }

    /**
     * Fields are written in stored order. Each object must match its wire type: Long for 0 and 1,
     * LengthDelimitedValue for 2, UnknownFieldSet for 3, Integer for 5.
     */
    public final void writeTo(DelayedTask delayedTask) throws CodedException {
        if (this.count != 0) {
            int i = 0;
            while (i < this.count) {
                int tag = this.tags[i];
                Object obj = this.objects[i];
                // The low three bits of a tag hold the wire type, the rest the field number
                int wireType = tag & 7;
                int fieldNumber = tag >>> 3;
                if (wireType == 0) {
                    ((CodedOutput) delayedTask.output).writeUInt64(fieldNumber, ((Long) obj).longValue());
                    i++;
                } else if (wireType == 1) {
                    ((CodedOutput) delayedTask.output).writeFixed64(fieldNumber, ((Long) obj).longValue());
                    i++;
                } else if (wireType == 2) {
                    LengthDelimitedValue bytes = (LengthDelimitedValue) obj;
                    CodedOutput codedOutput = (CodedOutput) delayedTask.output;
                    // The tag is built by hand as the field number shifted left three bits plus
                    // wire type 2, e.g. field 4 gives 34, before the value goes to writeBytes.
                    codedOutput.writeRawVarint32((fieldNumber << 3) | 2);
                    codedOutput.writeBytes(bytes);
                    i++;
                } else if (wireType == 3) {
                    ((CodedOutput) delayedTask.output).writeTag(fieldNumber, 3);
                    ((UnknownFieldSet) obj).writeTo(delayedTask);
                    ((CodedOutput) delayedTask.output).writeTag(fieldNumber, 4);
                    // A group is written as a start tag with wire type 3, the nested entries, then
                    // an end tag with wire type 4 under the same field number.
                    i++;
                } else if (wireType == 5) {
                    ((CodedOutput) delayedTask.output).writeFixed32(fieldNumber, ((Integer) obj).intValue());
                    i++;
                } else {
                    // Any other wire type, including 4, reports a ParseException and stops, and
                    // entries already written stay in the output.
                    AppInfoSource.report(new ParseException());
                    return;
                }
            }
        }
    }

    public final int getSerializedSize() {
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        int total = 0;
        for (int i = 0; i < this.count; i++) {
            int tag = this.tags[i];
            int fieldNumber = tag >>> 3;
            // tagValue clears the wire-type bits, e.g. tag 13 (field 1, wire type 5) gives 8.
            int tagValue = fieldNumber << 3;
            int wireType = tag & 7;
            if (wireType == 0) {
                total += CodedOutput.computeTagSize(tagValue) + CodedOutput.computeUInt64Size(((Long) this.objects[i]).longValue());
            } else if (wireType == 1) {
                ((Long) this.objects[i]).getClass();
                // A fixed64 always takes 8 bytes, so the value itself is never read; the cast only
                // checks its type.
                total = CodedOutput.computeTagSize(tagValue) + 8 + total;
            } else if (wireType != 2) {
                if (wireType == 3) {
                    // A group is framed by a start tag and an end tag
                    int tagSize = CodedOutput.computeTagSize(tagValue);
                    // The tag size is counted twice because the group is framed by both a start
                    // tag and an end tag.
                    total = ((UnknownFieldSet) this.objects[i]).getSerializedSize() + tagSize + tagSize + total;
                } else if (wireType == 5) {
                    ((Integer) this.objects[i]).getClass();
                    // A fixed32 always takes 4 bytes after its tag.
                    total = CodedOutput.computeTagSize(tagValue) + 4 + total;
                } else {
                    Assertions.report(new ParseException());
                    // Returns 0 without storing it, so memoizedSize stays -1.
                    return 0;
                }
            } else {
                LengthDelimitedValue bytes = (LengthDelimitedValue) this.objects[i];
                int tagSize = CodedOutput.computeTagSize(tagValue);
                int length = bytes.size();
                total = SizeComputer.accumulate(length, length, tagSize, total);
            }
        }
        // Later calls return this cached total directly.
        this.memoizedSize = total;
        return total;
    }

    public final void addField(int tag, Object obj) {
        // On an immutable set, ThrowHelper.fail is called and nothing is added.
        if (!this.mutable) {
            ThrowHelper.fail();
            return;
        }
        // Grow first so that index count is valid in both arrays.
        ensureCapacity(this.count + 1);
        int[] tags = this.tags;
        int count = this.count;
        tags[count] = tag;
        this.objects[count] = obj;
        this.count = count + 1;
    }

    public final void ensureCapacity(int minCapacity) {
        int[] tags = this.tags;
        if (minCapacity > tags.length) {
            int count = this.count;
            // Growth aims for 1.5 times count, e.g. count 8 with length 8 and need 9 gives 12; if
            // 1.5 times falls short, the requested size is used, with a floor of 8.
            int grown = (count / 2) + count;
            if (grown >= minCapacity) {
                minCapacity = grown;
            }
            if (minCapacity < 8) {
                minCapacity = 8;
            }
            this.tags = Arrays.copyOf(tags, minCapacity);
            this.objects = Arrays.copyOf(this.objects, minCapacity);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && (obj instanceof UnknownFieldSet)) {
            UnknownFieldSet other = (UnknownFieldSet) obj;
            int count = this.count;
            // Equality depends on order: tags must match position by position, then the values are
            // compared with equals, and spare capacity is ignored.
            if (count == other.count) {
                int[] tags = this.tags;
                int[] otherTags = other.tags;
                int i = 0;
                while (true) {
                    if (i >= this.count) {
                        Object[] objects = this.objects;
                        Object[] otherObjects = other.objects;
                        int size = this.count;
                        for (int j = 0; j < size; j++) {
                            if (!objects[j].equals(otherObjects[j])) {
                                return false;
                            }
                        }
                        return true;
                    } else if (tags[i] != otherTags[i]) {
                        break;
                    } else {
                        i++;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int count = this.count;
        int result = count + 527;
        int[] tags = this.tags;
        int tagsHash = 17;
        for (int i = 0; i < count; i++) {
            tagsHash = (tagsHash * 31) + tags[i];
        }
        // For an empty set this gives (527 * 31 + 17) * 31 = 506,974, and adding the objects hash
        // of 17 yields 506,991.
        int combined = ((result * 31) + tagsHash) * 31;
        Object[] objects = this.objects;
        int objectsHash = 17;
        int size = this.count;
        for (int i = 0; i < size; i++) {
            objectsHash = (objectsHash * 31) + objects[i].hashCode();
        }
        return combined + objectsHash;
    }
}

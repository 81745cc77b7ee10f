/*
 * Read-only description of a type: its name, inline and nullable flags, kind and indexed type
 * arguments.
 */
package unnamed;

public interface TypeInfo {
    String getName();
    boolean isInline();
    boolean isNullable();
    TypeKind getKind();
    int getArgumentCount();
    String getArgumentName(int index);
    TypeInfo getArgument(int index);
    boolean isArgumentNullable(int index);
}

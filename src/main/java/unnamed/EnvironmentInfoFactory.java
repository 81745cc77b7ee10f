/*
 * One method builds an object from a ServiceLocator. The declared result is Object, so callers
 * must cast it to the type they expect.
 */
package unnamed;

/**
 * A factory of EnvironmentInfo (it builds an EnvironmentInfo from a ServiceLocator). The player keeps its
 * quality-selection receiver under this type: a CallbackDispatcher of kind 16 holding the detail
 * fragment and the subtitles of the playing stream.
 */
public interface EnvironmentInfoFactory {
    Object createEnvironmentInfo(ServiceLocator locator);
}

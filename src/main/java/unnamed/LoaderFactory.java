/*
 * Keeps registrations as three parallel lists indexed together, so entry i is modelClasses[i],
 * dataClasses[i] and loaders[i]. append adds to all three under the instance lock, and both
 * queries scan them under the same lock, so readers never see the lists at different lengths.
 */
package unnamed;

import com.bumptech.glide.load.model.ModelLoader;

import java.util.ArrayList;
import java.util.List;

/** Model loaders by the model class they take and the data class they give. */
public final class LoaderFactory {
    public final FactoryPool throwableListPool;
    public final ArrayList modelClasses = new ArrayList();
    public final ArrayList dataClasses = new ArrayList();
    public final ArrayList loaders = new ArrayList();

    public LoaderFactory(FactoryPool throwableListPool) {
        this.throwableListPool = throwableListPool;
    }

    public synchronized void append(Class modelClass, Class dataClass, ModelLoader loader) {
        modelClasses.add(modelClass);
        dataClasses.add(dataClass);
        loaders.add(loader);
    }

    /** The data classes that loaders of this model class give, each once, in registration order. */
    public synchronized ArrayList getDataClasses(Class modelClass) {
        ArrayList result = new ArrayList();
        for (int i = 0; i < modelClasses.size(); i++) {
            Object dataClass = dataClasses.get(i);
            // isAssignableFrom matches loaders registered for a supertype, so one registered for
            // Object applies to a String model.
            if (((Class) modelClasses.get(i)).isAssignableFrom(modelClass) && !result.contains(dataClass)) {
                result.add(dataClass);
            }
        }
        return result;
    }

    /** The loaders registered for the model's class that handle this model. */
    public synchronized List getModelLoaders(Object model) {
        ArrayList result = new ArrayList();
        for (int i = 0; i < modelClasses.size(); i++) {
            ModelLoader loader = (ModelLoader) loaders.get(i);
            // isInstance is false for null, so a null model gets an empty list. A loader must also
            // accept the specific model through handles.
            if (((Class) modelClasses.get(i)).isInstance(model) && loader.handles(model)) {
                result.add(loader);
            }
        }
        return result;
    }
}

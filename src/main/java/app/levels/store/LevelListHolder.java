/*
 * Holds a list of level definitions in a MutableLiveData, so observers are notified when it
 * changes.
 */
package app.levels.store;

import androidx.lifecycle.MutableLiveData;

import com.mivolia.mathtarget.core.engine.models.LevelDefinition;

import java.util.List;

public final class LevelListHolder {

    public final MutableLiveData<List<LevelDefinition>> levels = new MutableLiveData<>();
}

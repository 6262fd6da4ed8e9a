/*
 * Steps through the loaded level definitions one by one in list order, wrapping to the first after
 * the last. The constructor loads definitions through LevelRepository, publishes them in a
 * LevelListHolder and copies them to levels. It then calls restart, which builds a fresh iterator,
 * zeroes score, clears the current level and definition and calls nextLevel. As a result the first
 * definition is current when construction ends.
 */
package app.levels.viewmodel;

import android.app.Application;

import app.solver.LevelRepository;
import app.levels.store.LevelListHolder;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.mivolia.mathtarget.core.engine.models.LevelData;
import com.mivolia.mathtarget.core.engine.models.LevelDefinition;

import java.util.Iterator;
import java.util.List;

public final class LevelIteratorViewModel extends AndroidViewModel {
    public final LevelListHolder storage;
    public MutableLiveData<LevelData> levelLiveData;
    public List<LevelDefinition> levels;
    public LevelData currentLevel;
    public LevelDefinition currentDefinition;
    public int score;
    public Iterator<LevelDefinition> levelIterator;

    public LevelIteratorViewModel(Application application) {
        super(application);
        this.storage = new LevelListHolder();
        this.levelLiveData = new MutableLiveData<>();
        Application appContext = getApplication();
        this.storage.levels.setValue(LevelRepository.getInstance().loadLevels(appContext));
        this.levels = this.storage.levels.getValue();
        restart();
    }

    // Moves to the next level, starting over after the last one.
    public final void nextLevel() {
        Iterator<LevelDefinition> iterator = this.levelIterator;
        if (iterator != null && iterator.hasNext()) {
            Iterator<LevelDefinition> current = this.levelIterator;
            this.currentDefinition = current != null ? current.next() : null;
            return;
        }
        List<LevelDefinition> list = this.levels;
        // With no levels there is nothing to start over from, so no level is chosen.
        if (list == null || list.isEmpty()) {
            return;
        }
        // Rebuilding the iterator from the non-empty list makes the recursive call take the first
        // branch, so it recurses only once and yields the first definition.
        this.levelIterator = list != null ? list.iterator() : null;
        nextLevel();
    }

    /**
     * Can be called again to begin a new run at the first level. With a null list, levelIterator
     * stays null and nextLevel leaves currentDefinition null.
     */
    public final void restart() {
        List<LevelDefinition> list = this.levels;
        this.levelIterator = list != null ? list.iterator() : null;
        this.score = 0;
        this.currentLevel = null;
        this.currentDefinition = null;
        nextLevel();
    }
}

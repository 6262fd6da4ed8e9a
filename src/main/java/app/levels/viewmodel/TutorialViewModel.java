/*
 * Builds two tutorial levels in memory, each with a single target, a PLUS-only operator array and
 * a preset expression that sums to that target. The first level is made current at once.
 */
package app.levels.viewmodel;

import android.app.Application;

import app.levels.CollectionUtilsKt;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.mivolia.mathtarget.core.engine.models.LevelData;
import com.mivolia.mathtarget.core.engine.models.LevelDefinition;
import com.mivolia.mathtarget.core.engine.models.Operator;

import kotlin.collections.EmptyList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The tutorial's two fixed levels, built here instead of loaded from LevelRepository.
 */
public final class TutorialViewModel extends AndroidViewModel {
    public MutableLiveData<LevelData> levelLiveData;
    public LevelData currentLevel;
    public Iterator<LevelData> levelIterator;

    public TutorialViewModel(Application application) {
        super(application);
        this.levelLiveData = new MutableLiveData<>();
        ArrayList levels = new ArrayList();
        // The preset expression 2+2+1 sums to 5, the value passed both as the first LevelData
        // argument and as the only target.
        LevelData firstLevel = new LevelData(5, new LevelDefinition(CollectionUtilsKt.toList(5), EmptyList.INSTANCE, new Operator[]{Operator.PLUS}, new int[]{1, 2}, 0), 0, 0, 12, null);
        firstLevel.setExpression("2+2+1");
        levels.add(firstLevel);
        // Likewise 21+21 sums to 42, the single target of the second level.
        LevelData secondLevel = new LevelData(42, new LevelDefinition(CollectionUtilsKt.toList(42), EmptyList.INSTANCE, new Operator[]{Operator.PLUS}, new int[]{1, 2}, 0), 0, 0, 12, null);
        secondLevel.setExpression("21+21");
        levels.add(secondLevel);
        Iterator iterator = levels.iterator();
        this.levelIterator = iterator;
        // levelIterator is left just past the first level, so its next call to next() yields the
        // second level and a third would find none.
        this.currentLevel = iterator != null ? (LevelData) iterator.next() : null;
    }
}

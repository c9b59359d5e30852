/*
 * Launches MainActivity's Compose screen through a test rule, presses its buttons by label and
 * checks the shown text and progress bar. JUnit builds a new class instance for each test, so each
 * test starts from a new launch at 4820 of 8000 steps.
 */
package com.jalvovex.stepspark

import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class MainActivityTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private fun shows(vararg texts: String) = texts.forEach { rule.onNodeWithText(it).assertExists() }

    private fun click(text: String) = rule.onNodeWithText(text).performClick()

    /**
     * Matches only a bar whose range is 0 to 1 and whose value equals the given fraction.
     */
    private fun bar(progress: Float) = rule.onNode(hasProgressBarRangeInfo(ProgressBarRangeInfo(progress, 0f..1f))).assertExists()

    @Test
    fun launchShowsTodaysSteps() {
        shows(rule.activity.getString(R.string.app_name), "4820", "of 8000 steps today", "Estimated: 3.9 km · 241 kcal")
        // 4820 / 8000 = 0.6025.
        bar(0.6025f)
    }

    @Test
    fun addStepsAddsFiveHundred() {
        click("+500 steps")
        // 4820 + 500 = 5320.
        shows("5320", "Estimated: 4.3 km · 266 kcal")
    }

    @Test
    fun raiseGoalAddsAThousand() {
        click("Goal +1000")
        shows("of 9000 steps today")
    }

    @Test
    fun resetClearsStepsAndKeepsGoal() {
        click("Reset")
        shows("0", "of 8000 steps today", "Estimated: 0.0 km · 0 kcal")
        // 0 / 8000 = 0.
        bar(0f)
    }
}

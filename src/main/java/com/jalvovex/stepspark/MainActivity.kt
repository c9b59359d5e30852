/*
 * Shows a single step-tracking screen: the activity hands the app name, a tagline and two colours
 * to FeatureScreen, which draws a gradient Header, the step count against a goal, a progress bar,
 * three buttons and derived distance and calorie estimates. The step and goal counts live in two
 * remembered ints inside FeatureScreen. Each button click changes one of them, and recomposition
 * recomputes the progress, distance and calories from the new values. Counts are held only in
 * memory and are not tied to any sensor.
 */
package com.jalvovex.stepspark

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Because content is drawn behind the system bars, Header adds status-bar padding so its
        // text stays clear of the status bar.
        enableEdgeToEdge()
        setContent {
            // The fourth colour serves as the progress track colour and is also passed through as
            // the header's tagline colour.
            FeatureScreen(getString(R.string.app_name), "Every step counts", Color(0xFF16A34A), Color(0xFFBBF7D0))
        }
    }
}

@Composable
fun Header(name: String, tagline: String, accent: Color, taglineColor: Color) {
    // The background comes before the status-bar padding, so the gradient also fills the area
    // under the status bar while the text is inset.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Brush.horizontalGradient(listOf(Color(0xFF14532D), accent)))
            .statusBarsPadding()
            .padding(20.dp),
    ) {
        Text(name, color = Color.White, style = MaterialTheme.typography.headlineMedium.copy(fontWeight = FontWeight.Bold))
        Text(tagline, color = taglineColor, style = MaterialTheme.typography.bodyLarge)
    }
}

@Composable
fun FeatureScreen(name: String, tagline: String, accent: Color, trackColor: Color) {
    var steps by remember { mutableIntStateOf(4820) }
    var goal by remember { mutableIntStateOf(8000) }
    // The float conversion avoids integer division, which would give 0 until the goal is reached;
    // for example 4820 / 8000f = 0.6025. coerceIn caps the bar at full once steps exceed the goal,
    // for example 8500 / 8000.
    val progress = (steps / goal.toFloat()).coerceIn(0f, 1f)
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(listOf(accent.copy(alpha = 0.14f), Color(0xFFF0FDF4)))),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Header(name, tagline, accent, trackColor)
        Spacer(Modifier.height(28.dp))
        Text(
            "$steps",
            style = MaterialTheme.typography.displayMedium,
            color = accent,
        )
        Text("of $goal steps today", color = Color(0xFF475569))
        Spacer(Modifier.height(16.dp))
        LinearProgressIndicator(
            progress = { progress },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 32.dp)
                .height(12.dp),
            color = accent,
            trackColor = trackColor.copy(alpha = 0.35f),
        )
        Spacer(Modifier.height(20.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.Top) {
            Button(
                onClick = { steps += 500 },
                colors = ButtonDefaults.buttonColors(containerColor = accent),
            ) { Text("+500 steps") }
            OutlinedButton(onClick = { goal += 1000 }) { Text("Goal +1000") }
            // Reset clears only the step count, so a raised goal is kept.
            OutlinedButton(onClick = { steps = 0 }) { Text("Reset") }
        }
        Spacer(Modifier.height(24.dp))
        // This assumes 0.0008 km per step; 4820 steps gives 3.856, shown as "3.9". format follows
        // the default locale, so the decimal separator can differ.
        val distance = "%.1f".format(steps * 0.0008)
        // Integer division truncates, so 4820 / 20 gives 241 kcal.
        val calories = steps / 20
        Text("Estimated: $distance km · $calories kcal", color = Color(0xFF3F6212))
        Text(
            "Connect device sensors in a later release for live counting.",
            color = Color(0xFF64748B),
            modifier = Modifier.padding(16.dp),
        )
    }
}

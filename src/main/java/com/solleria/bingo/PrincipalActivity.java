package com.solleria.bingo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The main screen: creates the shared state that the other screens read, and its play button
 * starts a new game.
 */
public class PrincipalActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_principal);
		BolsaGlobal.utilPantallas = new UtilPantallas();
	}

	/** The play button's onClick: starts a new game as the game screens' startGame does. */
	public void startGame(View view) {
		BolsaGlobal.utilPantallas.modo = 1;
		BolsaGlobal.utilPantallas.inicializa();
		Intent intent = new Intent(this, NuevaPartidaActivity.class);
		startActivity(intent);
		finish();
	}
}
